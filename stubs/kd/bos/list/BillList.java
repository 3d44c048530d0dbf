// Host stand-in.
package kd.bos.list;

import java.util.List;

import kd.bos.entity.report.CellStyle;
import kd.bos.form.control.Control;

public class BillList extends Control {
    private final EntryState entryState = new EntryState();
    private List<CellStyle> cellStyles;

    public EntryState getEntryState() { return entryState; }
    public List<CellStyle> getCellStyles() { return cellStyles; }
    public void setCellStyle(List<CellStyle> cellStyles) { this.cellStyles = cellStyles; }

    public static class EntryState {
        private Integer currentPageIndex = 1;

        public Integer getCurrentPageIndex() { return currentPageIndex; }
        public void setCurrentPageIndex(Integer currentPageIndex) { this.currentPageIndex = currentPageIndex; }
        /**
         * Fixed at 20 in this stub; the host reports the list's configured page size.
         */
        public Integer getPageRows() { return 20; }
    }
}
