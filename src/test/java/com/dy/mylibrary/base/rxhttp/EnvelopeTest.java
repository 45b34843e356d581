/*
 * Checks how DataParser, DataListParser and SimpleParser treat a {status, message, data} JSON body
 * and how a screen reacts to a failure. Status 9999 with data passes the data through. The other
 * cases shown throw a ParseException whose localized message holds a status code and whose message
 * holds the text to show. SimpleParser returns the bean except for status 0000. On screen, a
 * refusal shows its message in a dialog, while 0000 finishes both open screens and starts the
 * login screen.
 */
package com.dy.mylibrary.base.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dy.mylibrary.R;
import com.dy.mylibrary.common.web.WebViewActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * The response envelope {status, message, data} as the parsers read it, and what a screen does with
 * a failure (BaseActivity.requestFail).
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * A 200 OK response around the given body; the URL is never contacted and only the body is
     * parsed.
     */
    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/api/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
    }

    /**
     * Returns the exception the parser throws; fail throws when parsing succeeds, so the trailing
     * return null is never reached.
     */
    private static ParseException failure(AbstractParser<?> parser, String json) throws IOException {
        try {
            parser.onParse(response(json));
        } catch (ParseException e) {
            return e;
        }
        fail("no failure for " + json);
        return null;
    }

    /**
     * setup drives the activity through create, start and resume, so it is on screen when
     * requestFail runs.
     */
    private static WebViewActivity3 openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity3.class)
                .putExtra("url", "about:blank").putExtra("title", "帮助");
        return Robolectric.buildActivity(WebViewActivity3.class, intent).setup().get();
    }

    @Test
    public void onlySuccessPassesAndFailuresCarryTheServerCode() throws IOException {
        assertEquals("abc", DataParser.get(String.class).onParse(response("{\"status\":\"9999\",\"message\":\"ok\",\"data\":\"abc\"}")));
        assertEquals(Arrays.asList("a", "b"), DataListParser.get(String.class).onParse(response("{\"status\":\"9999\",\"data\":[\"a\",\"b\"]}")));

        // The failure uses two channels: the status code goes in getLocalizedMessage and the
        // server text in getMessage.
        ParseException expired = failure(DataParser.get(String.class), "{\"status\":\"0000\",\"message\":\"登录失效\"}");
        assertEquals("0000", expired.getLocalizedMessage());
        ParseException refused = failure(DataListParser.get(String.class), "{\"status\":\"2001\",\"message\":\"余额不足\"}");
        assertEquals("2001", refused.getLocalizedMessage());
        assertEquals("余额不足", refused.getMessage());
        // With no status field, the code falls back to 1111 with a fixed text.
        ParseException noStatus = failure(DataParser.get(String.class), "{\"message\":\"x\",\"data\":\"abc\"}");
        assertEquals("1111", noStatus.getLocalizedMessage());
        assertEquals("获取状态码失败，请稍后再试", noStatus.getMessage());
        // Status 9999 without data still fails and keeps 9999 as its code.
        assertEquals("9999", failure(DataParser.get(String.class), "{\"status\":\"9999\",\"message\":\"无数据\"}").getLocalizedMessage());
        // An empty body fails as unparseable.
        assertEquals("数据解析异常", failure(DataParser.get(String.class), "").getMessage());

        // the simple parser hands every answer but an expired token to the screen, which reads status and message
        SimpleResponseBean<?> bean = SimpleParser.get(SimpleResponseBean.class).onParse(response("{\"status\":\"2001\",\"message\":\"余额不足\"}"));
        assertEquals("2001", bean.getStatus());
        assertEquals("余额不足", bean.getMessage());
        assertEquals("0000", failure(SimpleParser.get(SimpleResponseBean.class), "{\"status\":\"0000\",\"message\":\"登录失效\"}").getLocalizedMessage());
    }

    @Test
    public void aRefusalShowsTheServerMessage() throws IOException {
        WebViewActivity3 screen = openScreen();

        // The second argument is the request's label.
        screen.requestFail(failure(DataParser.get(String.class), "{\"status\":\"2001\",\"message\":\"余额不足\"}"), "提现");
        // Running posted main-thread work lets the dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.tvTtiel)).getText().toString());
        // A refusal leaves the screen open and starts no other activity.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenClosesEveryScreenAndOpensLogin() throws IOException {
        // Two screens show that the expired token closes every open screen, not just the one that
        // made the request.
        WebViewActivity3 first = openScreen();
        WebViewActivity3 second = openScreen();

        second.requestFail(failure(DataParser.get(String.class), "{\"status\":\"0000\",\"message\":\"登录失效\"}"), "用户信息");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals("com.dy.unobstructedcard.start.LoginActivity",
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
