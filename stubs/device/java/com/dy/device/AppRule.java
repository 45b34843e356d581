package com.dy.device;

import com.dy.backend.Backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;

/**
 * For the areas' Robolectric tests: each test gets a fresh backend replacement (its first state) on a
 * free loopback port, and settle() lets the app's requests and the main looper finish.
 *
 * <pre>
 *   &#64;Rule public final AppRule app = new AppRule();
 *
 *   app.backend     the backend replacement: its users (users.get(0) is the README's user), an area's
 *                   state (app.backend.area(IndexApi.class)), login(phone, password) for a token
 *   app.settle()    runs the main looper's due messages and waits for pending requests until all is
 *                   quiet; call it after starting a screen and after each click
 * </pre>
 */
public class AppRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws IOException {
        backend = new Backend().start(0);
        Idle.track(backend);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public void settle() {
        Idle.settle();
    }
}
