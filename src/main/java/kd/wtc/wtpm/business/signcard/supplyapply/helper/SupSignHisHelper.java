/*
 * Queries history records of attendance archives. One method finds the time-zone record whose bsed
 * to bsled range covers a date. The other loads the plan records of several archives, grouped by
 * archive and ordered by start date. Each call builds a QFilter and loads through a new
 * HRBaseServiceHelper, so results always come from the store and are never cached.
 */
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
 * 考勤档案的时区、方案历史
 */
public class SupSignHisHelper {
    /** 该日生效的时区历史，没有时为 null */
    public static DynamicObject getTimeZoneHis(long attFileBoId, Date date) {
        // Both ends are inclusive, so a record running from 2026-01-01 to 2999-12-31 matches a
        // date of exactly 2026-01-01.
        QFilter qFilter = new QFilter("attfile.id", "=", attFileBoId).and(new QFilter("bsed", "<=", date)).and(new QFilter("bsled", ">=", date));
        DynamicObject[] timeZoneHis = new HRBaseServiceHelper("wtp_attfiletzhis").loadDynamicObjectArray(qFilter.toArray());
        // If several records cover the date, the first one loaded is returned.
        return timeZoneHis.length == 0 ? null : timeZoneHis[0];
    }

    /** 各档案的方案历史，按生效日排序 */
    public static Map<Long, List<DynamicObject>> getAttFilePlanHis(List<Long> attFileBoIds) {
        QFilter qFilter = new QFilter("attfile.id", "in", attFileBoIds);
        // Sorting happens before grouping, and groupingBy keeps stream order inside each list, so
        // each list runs from oldest to newest bsed. Archives with no records have no key in the
        // map. A record whose bsed is null makes the comparator throw once it is compared.
        return Arrays.stream(new HRBaseServiceHelper("wtp_attfileplanhis").loadDynamicObjectArray(qFilter.toArray())).sorted(Comparator.comparing(his -> (Date) his.get("bsed")))
                .collect(Collectors.groupingBy(his -> his.getLong("attfile.id")));
    }
}
