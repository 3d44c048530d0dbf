// Host stand-in.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Control;

public class IFormView {
    private static final Map<String, IFormView> PAGES = new HashMap<>();
    public final Map<String, Boolean> visible = new HashMap<>();
    public final Map<String, Boolean> enable = new HashMap<>();
    public final List<String> notifications = new ArrayList<>();
    public final List<String> updatedKeys = new ArrayList<>();
    public ConfirmCallBackListener confirmListener;
    private final FormShowParameter showParameter;
    private final IDataModel model;
    private final Map<String, String> pageCache = new HashMap<>();
    private final Map<String, Control> controls = new HashMap<>();

    public IFormView(FormShowParameter showParameter, IDataModel model) {
        this.showParameter = showParameter;
        this.model = model;
        // Registers each view under its form id, so getViewNoPlugin here finds views by form id,
        // while the host looks a page up by its page id.
        PAGES.put(showParameter.getFormId(), this);
    }

    public FormShowParameter getFormShowParameter() { return showParameter; }
    public IFormView getViewNoPlugin(String pageId) { return PAGES.get(pageId); }
    public IDataModel getModel() { return model; }
    public Map<String, String> getPageCache() { return pageCache; }
    public void setVisible(Boolean visible, String... keys) { for (String key : keys) this.visible.put(key, visible); }
    public void setEnable(Boolean enable, String... keys) { for (String key : keys) this.enable.put(key, enable); }
    public void showTipNotification(String message) { notifications.add(message); }
    public void showSuccessNotification(String message) { notifications.add(message); }
    public void showOperationResult(OperationResult result) { notifications.add(result.getMessage()); }
    public void updateView(String key) { updatedKeys.add(key); }

    /**
     * This stub only records the message and keeps the listener; the host opens a confirm dialog.
     */
    public void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener) {
        notifications.add(message);
        confirmListener = listener;
    }

    public <T> T getControl(String key) { return (T) controls.computeIfAbsent(key, this::createControl); }

    private Control createControl(String key) {
        try {
            String type = ResourceBundle.getBundle("layout." + showParameter.getFormId()).getString(key);
            Control control = (Control) Class.forName(type).getConstructor().newInstance();
            control.setKey(key);
            control.setView(this);
            return control;
        } catch (Exception e) {
            throw new IllegalStateException(key, e);
        }
    }
}
