// Host stand-in.
package kd.hr.hbp.business.service.query.ksql;

public class KsqlConfig {
}
