// Host stand-in.
package kd.bos.form.operate;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.LocaleString;

public class FormOperate {
    private final String operateKey;
    private final LocaleString operateName;
    private final OperateOption option = OperateOption.create();
    private Map<String, Object> parameter = new HashMap<>();
    private String confirmMessage;

    public FormOperate(String operateKey, String operateName) { this.operateKey = operateKey; this.operateName = new LocaleString(operateName); }
    public String getOperateKey() { return operateKey; }
    public LocaleString getOperateName() { return operateName; }
    public OperateOption getOption() { return option; }
    public Map<String, Object> getParameter() { return parameter; }
    public void setParameter(Map<String, Object> parameter) { this.parameter = parameter; }
    public void setConfirmMessage(String confirmMessage) { this.confirmMessage = confirmMessage; }
}
