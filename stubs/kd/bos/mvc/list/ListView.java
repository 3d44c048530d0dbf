// Host stand-in.
package kd.bos.mvc.list;

import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;

public class ListView extends IListView {
    public ListView(ListShowParameter showParameter) { super(showParameter); }
}
