package kd.wtc.wtpm.business.signcard.supplyapply.helper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考勤档案的时区历史和考勤方案历史，每条历史有生效日期 bsed 和失效日期 bsled
 */
public class SupSignHisHelper {
    /**
     * @return 考勤档案在该日生效的时区历史，没有时为 null
     */
    public static DynamicObject getTimeZoneHis(long attFileBoId, Date date) {
        QFilter qFilter = new QFilter("attfile.id", "=", attFileBoId).and(new QFilter("bsed", "<=", date)).and(new QFilter("bsled", ">=", date));
        DynamicObject[] timeZoneHis = new HRBaseServiceHelper("wtp_attfiletzhis").loadDynamicObjectArray(qFilter.toArray());
        return timeZoneHis.length == 0 ? null : timeZoneHis[0];
    }

    /**
     * @return 各考勤档案的考勤方案历史，按生效日期排序
     */
    public static Map<Long, List<DynamicObject>> getAttFilePlanHis(List<Long> attFileBoIds) {
        QFilter qFilter = new QFilter("attfile.id", "in", attFileBoIds);
        DynamicObject[] planHis = new HRBaseServiceHelper("wtp_attfileplanhis").loadDynamicObjectArray(qFilter.toArray());
        return Arrays.stream(planHis).sorted(Comparator.comparing(his -> his.getDate("bsed")))
                .collect(Collectors.groupingBy(his -> his.getLong("attfile.id")));
    }
}
