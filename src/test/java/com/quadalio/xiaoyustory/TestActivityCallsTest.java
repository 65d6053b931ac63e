package com.quadalio.xiaoyustory;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.DetailInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * TestActivity's buttons pressed with the remote: SMS code and code login, then categories, recommend list,
 * detail, history, order, pay and the order list; checks the requests the backend printed and the answers
 * logged. Order before any detail, history on a one-episode series and an empty recommend list are no crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TestActivityCallsTest {
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    @Test
    public void buttonsCallTheBackendAndLogTheAnswers() throws Exception {
        backend.BackendServer.startOnce();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                seen.write(b, off, len);
                out.write(b, off, len);
            }

            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }
        }, true));
        try {
            TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            com.mimelor.retrofit.utils.Logger.setDebug(true); // the library's debug log, where most answers are logged

            ok(root, R.id.get_mobile_code, "验证码已发送");
            Matcher code = Pattern.compile("verification code (\\d{6})").matcher(seen.toString());
            assertTrue(code.find());
            ok(root, R.id.verificationCodeLogin, null); // empty code box: no login
            ((EditText) root.findViewById(R.id.verificationCode)).setText(code.group(1));
            ok(root, R.id.verificationCodeLogin, "onChanged = SUCCESS");
            assertEquals(1, seen.toString().split("GET /aaa/ott/login\\?").length - 1);
            assertTrue(text().contains("returnCode='0', description='登录成功'"));

            ok(root, R.id.get_home_category_list, "onChanged = CategoryList{");
            ok(root, R.id.order, null); // no detail fetched yet: nothing to order
            ok(root, R.id.get_recommend, "onChanged = ProgramListLocal{");
            ok(root, R.id.get_program_detail, "onChanged = DetailInfoData{");
            // a series of one episode: history bookmarks that episode
            List<?> series = ((DetailInfoData) ReflectionHelpers.getField(activity, "detailInfo")).getSeriesList().getList();
            series.subList(1, series.size()).clear();
            ok(root, R.id.history, "GET /aaa/ott/bookmark?pid=10101&");
            ok(root, R.id.order, "订单已创建");
            ok(root, R.id.play, "请扫码完成付款");
            ok(root, R.id.order_list, "OrderList{");
            String all = text();
            assertTrue(all.contains("GET /aaa/ott/bookmark?pid=10101&"));
            assertEquals(1, all.split("GET /pay/order\\?").length - 1); // the early press ordered nothing
            assertTrue(all.contains("GET /pay/order?userid=13000000000&productid=9001&contentid=101"));
            Matcher order = Pattern.compile("recordId='(\\d+)', description='订单已创建'").matcher(all);
            assertTrue(order.find());
            assertTrue(all.contains("GET /pay/pay?subPaymentType=4&orderNums=" + order.group(1)));
            assertTrue(all.contains("recordId='" + order.group(1) + "', description='已提交支付，请扫码完成付款'"));
            assertTrue(all.contains("orderNumber='" + order.group(1) + "'"));

            // a category with no programmes: its empty list is logged, no crash
            LoginInfoRepository repository = LoginInfoRepository.getInstance(null);
            ReflectionHelpers.setField(repository, "programListUrl", repository.getProgramListUrl().replace("id=2", "id=4"));
            ok(root, R.id.get_recommend, "onChanged = ProgramListLocal{totalNum=0");
            assertTrue(text().contains("onChanged = ProgramListLocal{totalNum=0"));
        } finally {
            System.setOut(out);
        }
    }

    /** Focuses the button, presses ok, then lets the app work until the text shows in the logs (5 s at most). */
    private void ok(View root, int id, String expect) throws InterruptedException {
        root.findViewById(id).requestFocus();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        for (int i = 0; i < 50 && (expect == null || !text().contains(expect)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the backend printed and the app logged so far. */
    private String text() {
        StringBuilder all = new StringBuilder(seen.toString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) all.append(item.msg).append('\n');
        return all.toString();
    }
}
