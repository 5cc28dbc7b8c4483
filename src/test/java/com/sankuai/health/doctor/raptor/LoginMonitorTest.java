/*
 * Follows one login error from LoginMonitor.reportLoginError to the outgoing metric report and to
 * the local day log. The newest sent report's text is checked for the value 1.0, the fixed code
 * and description, the step, message and code passed in, and the app tag. The test then waits for
 * the DefaultMonitorReporter work and reads the log file named after today's date under
 * Logan.getPath().
 */
package com.sankuai.health.doctor.raptor;

import com.dianping.monitor.impl.m;
import com.dianping.networklog.Logan;
import com.sankuai.health.doctor.HandlersTestBase;
import com.sankuai.health.doctor.utils.LoginMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertTrue;

/**
 * Job 10: a login error goes LoginMonitor → MonitorReporter2 → ReporterDelegate →
 * DefaultMonitorReporter, which sends the metric with its tags and records it in the local log.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMonitorTest extends HandlersTestBase {

    @Test
    public void loginErrorIsSentAsMetricAndRecordedInTheLog() throws Exception {
        // Logan writes under this process's files dir (the logan.init adapter does this at start).
        Logan.init(app, 466, "vendor", "1.0.0", null);
        LoginMonitor.reportLoginError("hapi", "服务异常", 500);

        List<String> sent = m.sentReports();
        // Only the newest report is checked, since earlier reports may already have been sent in
        // the same run.
        String report = sent.get(sent.size() - 1);
        assertTrue(report, report.contains("values={DoctorLoginError=[1.0]}"));
        assertTrue(report, report.contains("code=2000") && report.contains("description=登录失败"));
        assertTrue(report, report.contains("error_step=hapi") && report.contains("error_msg=服务异常") && report.contains("error_code=500"));
        assertTrue(report, report.contains("app=mtdoctor"));

        awaitWork(DefaultMonitorReporter.class.getSimpleName());
        // The file name is the current date as yyyy-MM-dd, formatted with Locale.US so the digits
        // are ASCII.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String log = new String(Files.readAllBytes(new File(Logan.getPath(), day + ".log").toPath()), StandardCharsets.UTF_8);
        // The log line is tab separated: the kind, the result, then the metric name.
        assertTrue(log, log.contains("monitor\tfailure\tDoctorCommonMonitor") && log.contains("登录失败"));
    }
}
