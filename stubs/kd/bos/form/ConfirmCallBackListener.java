// Host stand-in.
package kd.bos.form;

import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.plugin.AbstractFormPlugin;

public class ConfirmCallBackListener {
    private final String callBackId;
    private final AbstractFormPlugin plugin;

    public ConfirmCallBackListener(String callBackId, AbstractFormPlugin plugin) { this.callBackId = callBackId; this.plugin = plugin; }

    public void answer(MessageBoxResult result) { plugin.confirmCallBack(new MessageBoxClosedEvent(callBackId, result)); }
}
