// Stand-in for RxHttp 1.1.x (rxhttp.wrapper.param.RxHttp, which its annotation processor generates from
// MyHttp's domains and the project's @Parser classes): a GET or form POST sent through OkHttp, the
// result parsed on Schedulers.io() and handed out as an RxJava2 Observable.
package rxhttp.wrapper.param;

import com.dy.mylibrary.base.rxhttp.DataListParser;
import com.dy.mylibrary.base.rxhttp.DataParser;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.base.rxhttp.SimpleParser;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

public class RxHttp {

    /**
     * A fixed default client that nothing here can replace, unlike RxHttp, where
     * RxHttp.init(OkHttpClient) sets the client that every request goes through.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final boolean post;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean update9158;

    private RxHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, true);
    }

    public static RxHttp get(String url) {
        return new RxHttp(url, false);
    }

    /**
     * A File value turns a form POST into a multipart upload; a null value is left out.
     */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * A URL without scheme goes after MyHttp.update instead of MyHttp.baseUrl.
     */
    public RxHttp setDomainToUpdate9158IfAbsent() {
        update9158 = true;
        return this;
    }

    /**
     * The full URL: one without scheme gets the domain as it is set now.
     */
    public String getUrl() {
        if (HttpUrl.parse(url) != null) {
            return url;
        }
        String domain = update9158 ? MyHttp.update : MyHttp.baseUrl;
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        if (domain.endsWith("/") || url.startsWith("/") || url.isEmpty()) {
            return domain + url;
        }
        return domain + "/" + url;
    }

    public Observable<String> asString() {
        return asParser(new AbstractParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                return getResult(response);
            }
        });
    }

    /**
     * The whole body as type.
     */
    public <T> Observable<T> asObject(Class<T> type) {
        return asParser(new AbstractParser<T>(type) {
            @Override
            public T onParse(Response response) throws IOException {
                T t = GsonUtil.getObject(getResult(response), mType);
                if (t == null) {
                    throw new ParseException("数据解析异常");
                }
                return t;
            }
        });
    }

    public <T> Observable<T> asDataParser(Class<T> type) {
        return asParser(new DataParser<T>(type));
    }

    public <T> Observable<List<T>> asDataListParser(Class<T> type) {
        return asParser(new DataListParser<T>(type));
    }

    public <T> Observable<T> asSimpleDataParser(Class<T> type) {
        return asParser(new SimpleParser<T>(type));
    }

    /**
     * The request is built and sent when the Observable is subscribed to; disposing cancels it.
     */
    private <T> Observable<T> asParser(AbstractParser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = CLIENT.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                emitter.onNext(parser.onParse(response));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request buildRequest() {
        if (!post) {
            HttpUrl.Builder builder = HttpUrl.get(getUrl()).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return new Request.Builder().url(builder.build()).build();
        }
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                parts.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else if (value != null && multipart) {
                parts.addFormDataPart(param.getKey(), String.valueOf(value));
            } else if (value != null) {
                form.add(param.getKey(), String.valueOf(value));
            }
        }
        RequestBody body = multipart ? parts.build() : form.build();
        return new Request.Builder().url(getUrl()).post(body).build();
    }
}
