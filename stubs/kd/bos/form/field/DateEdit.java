// Host stand-in.
package kd.bos.form.field;

import java.util.Date;

import kd.bos.form.control.Control;

public class DateEdit extends Control {
    private Date maxDate;

    public Date getMaxDate() { return maxDate; }
    public void setMaxDate(Date maxDate) { this.maxDate = maxDate; }
}
