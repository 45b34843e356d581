package com.dy.device;

import com.dy.backend.Backend;
import com.dy.backend.User;
import com.dy.mylibrary.base.rxhttp.MyHttp;
import com.dy.mylibrary.utils.MySPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import butterknife.internal.DebouncingOnClickListener;

/**
 * For the areas' Robolectric tests: each test gets a fresh backend replacement (its first state) on a
 * free loopback port with MyHttp.baseUrl pointed at it, and settle() lets the app's requests and the
 * main looper finish.
 *
 * <pre>
 *   &#64;Rule public final AppRule app = new AppRule();
 *
 *   app.backend     the backend replacement: its users (users.get(0) is the README's user), an area's
 *                   state (app.backend.area(IndexApi.class)), login(phone, password) for a token
 *   app.signIn()    signs the README's user in as the login screen does (the token in MySPUtils, where
 *                   getToken() reads it); returns the token
 *   app.settle()    runs the main looper's due messages and waits for pending requests until all is
 *                   quiet; call it after starting a screen and after each click
 * </pre>
 */
public class AppRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws IOException {
        // ButterKnife drops clicks until the main looper runs after a click; a test that ended right after
        // one would leave the next test's clicks dropped
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        backend = new Backend().start(0);
        MyHttp.baseUrl = backend.url();
        Idle.track(backend);
    }

    public String signIn() {
        User user = backend.users.get(0);
        String token = backend.login(user.phone, user.password);
        MySPUtils.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        return token;
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public void settle() {
        Idle.settle();
    }
}
