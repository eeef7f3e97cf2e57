/*
 * Exercises the response mappers directly, without a server. Each mapper's call returns an
 * Observable that either emits the reply or fails with a RequestErrorThrowable, whose code and
 * message are then checked. errorOf subscribes a TestSubscriber and pulls out that error. reply
 * builds a bare response with the chosen result and error fields.
 */
package com.privalio.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.privalio.android.business.account.GetCorpRegCodeResponse;
import com.privalio.android.business.comm.LoginResponse;
import com.privalio.android.rx.RequestErrorThrowable;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The reply rules every request rests on: the mappers and error mappers of the network layer.
 */
public class ReplyRulesTest {
    private final AccountService service = new AccountService();

    /**
     * Requires the observable to fail without emitting anything; it throws if no error arrived,
     * and the cast fails the test if the error has another type.
     */
    private static RequestErrorThrowable errorOf(Observable<?> observable) {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        subscriber.assertNoValues();
        return (RequestErrorThrowable) subscriber.getOnErrorEvents().get(0);
    }

    private static GetCorpRegCodeResponse reply(String result, String errorCode, String errorMsg) {
        GetCorpRegCodeResponse response = new GetCorpRegCodeResponse();
        response.result = result;
        response.errorCode = errorCode;
        response.errorMsg = errorMsg;
        return response;
    }

    @Test
    public void serverRepliesPassOnlyWithResultZero() {
        GetCorpRegCodeMapper mapper = new GetCorpRegCodeMapper(service);
        GetCorpRegCodeResponse ok = reply("0", null, null);
        assertSame(ok, mapper.call(ok).toBlocking().first());

        // A non-zero result becomes an error carrying the server's numeric code and message
        // unchanged.
        RequestErrorThrowable error = errorOf(mapper.call(reply("1", "7", "密码已过期")));
        assertEquals(7, error.getErrorCode());
        assertEquals("密码已过期", error.getMessage());

        // With no error code the expected code is -1. A null reply gives 2451, the same code the
        // error mapper uses for unlisted exceptions.
        assertEquals(-1, errorOf(mapper.call(reply("1", null, "失败"))).getErrorCode());
        assertEquals(2451, errorOf(mapper.call(null)).getErrorCode());

        LoginResponse login = new LoginResponse();
        login.result = "0";
        login.token = "t-1";
        assertEquals("t-1", new LoginMapper(service).call(login).toBlocking().first());
    }

    @Test
    public void transportFailuresBecomeRequestErrors() {
        LoginErrorMapper mapper = new LoginErrorMapper(service);
        // Each transport exception maps to a fixed code: a plain IOException shares the timeout's
        // code, and any other exception falls back to the code a null reply gets.
        assertEquals(2449, errorOf(mapper.call(new UnknownHostException("no host"))).getErrorCode());
        assertEquals(2450, errorOf(mapper.call(new SocketTimeoutException())).getErrorCode());
        assertEquals(2450, errorOf(mapper.call(new IOException())).getErrorCode());
        assertEquals(2451, errorOf(mapper.call(new IllegalStateException())).getErrorCode());
    }
}
