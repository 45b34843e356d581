package com.dy.mylibrary.base.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * The status rules every request's answer goes through; BaseFragment.requestFail reads the error
 * code from getLocalizedMessage() ("0000" sends the user to the login screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    private static Response response(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    private static String failure(AbstractParser<?> parser, String json) {
        try {
            parser.onParse(response(json));
        } catch (IOException e) {
            return e.getLocalizedMessage() + ":" + e.getMessage();
        }
        fail("no failure for " + json);
        return null;
    }

    @Test
    public void dataParsersPassOnly9999WithData() throws IOException {
        assertEquals("card", DataParser.get(String.class)
                .onParse(response("{\"status\":\"9999\",\"message\":\"ok\",\"data\":\"card\"}")));
        List<String> list = DataListParser.get(String.class)
                .onParse(response("{\"status\":\"9999\",\"data\":[]}"));
        assertEquals(0, list.size());

        assertEquals("0000:请重新登录", failure(DataParser.get(String.class),
                "{\"status\":\"0000\",\"message\":\"请重新登录\",\"data\":\"card\"}"));
        assertEquals("1001:余额不足", failure(DataListParser.get(String.class),
                "{\"status\":\"1001\",\"message\":\"余额不足\",\"data\":[]}"));
        assertEquals("1111:获取状态码失败，请稍后再试", failure(DataParser.get(String.class),
                "{\"message\":\"x\",\"data\":\"card\"}"));
        assertEquals("9999:无数据", failure(DataParser.get(String.class),
                "{\"status\":\"9999\",\"message\":\"无数据\"}"));
        assertEquals("数据解析异常:数据解析异常", failure(DataParser.get(String.class), ""));
    }

    @Test
    public void simpleParserFailsOnlyOn0000() throws IOException {
        SimpleResponseBean<?> bean = (SimpleResponseBean<?>) SimpleParser.get(SimpleResponseBean.class)
                .onParse(response("{\"status\":\"1001\",\"message\":\"已提交\"}"));
        assertEquals("已提交", bean.getMessage());
        assertEquals("0000:请重新登录", failure(SimpleParser.get(SimpleResponseBean.class),
                "{\"status\":\"0000\",\"message\":\"请重新登录\"}"));
    }
}
