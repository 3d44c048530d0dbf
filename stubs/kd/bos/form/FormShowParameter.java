// Host stand-in.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class FormShowParameter {
    private String formId;
    private String parentPageId;
    private final Map<String, Object> customParams = new HashMap<>();

    public String getFormId() { return formId; }
    public void setFormId(String formId) { this.formId = formId; }
    public String getParentPageId() { return parentPageId; }
    public void setParentPageId(String parentPageId) { this.parentPageId = parentPageId; }
    public String getAppId() { return formId.split("_")[0]; }
    public Object getCustomParam(String name) { return customParams.get(name); }
    public void setCustomParam(String name, Object value) { customParams.put(name, value); }
}
