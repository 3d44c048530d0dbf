// Host stand-in.
package kd.bos.form.control;

import kd.bos.form.IFormView;

public class Control {
    protected String key;
    protected IFormView view;
    private boolean mustInput;

    public void setKey(String key) { this.key = key; }
    public void setView(IFormView view) { this.view = view; }
    public boolean isMustInput() { return mustInput; }
    public void setMustInput(boolean mustInput) { this.mustInput = mustInput; }
}
