// Host platform stand-in.
package kd.bos.form;

import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;

public interface IFormView {
    FormShowParameter getFormShowParameter();
    IFormView getViewNoPlugin(String pageId);
    IDataModel getModel();
    Map<String, String> getPageCache();
    <T> T getControl(String key);
    void setVisible(Boolean visible, String... keys);
    void setEnable(Boolean enable, String... keys);
    void showTipNotification(String message);
    void showSuccessNotification(String message);
    void showOperationResult(OperationResult result);
    void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener);
    void updateView(String key);
}
