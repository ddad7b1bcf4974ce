/*
 * Checks that BaseCallBack calls onNext with null both when the server answers with an error
 * status and when the connection fails. Each call is awaited before the next is enqueued, so the
 * answers keep call order.
 */
package com.lanvimex.library.retrofit;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.ParamLoginRegister;
import com.lanvimex.gfishing.http.HttpApiSerive;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BaseCallBackTest extends AppTest {

    @Test
    public void failedCallAndErrorStatusReachOnNextWithNull() {
        List<Object> answers = new ArrayList<>();
        BaseCallBack<Resps<Member>> callBack = new BaseCallBack<Resps<Member>>() {
            @Override
            public void onNext(Resps<Member> resps) {
                // Null is stored as the string "null", so it can be told apart from a response
                // whose code is null.
                answers.add(resps == null ? "null" : resps.code);
            }
        };
        // an unknown path answers 404; nothing listens on 9402
        HttpApiSerive.Api().accountLogin("https://203.0.113.10:9401/no/such/path", new ParamLoginRegister()).enqueue(callBack);
        waitUntil(() -> answers.size() == 1);
        HttpApiSerive.Api().accountLogin("https://203.0.113.10:9402/user/login", new ParamLoginRegister()).enqueue(callBack);
        waitUntil(() -> answers.size() == 2);
        assertEquals("null", answers.get(0));
        assertEquals("null", answers.get(1));
    }
}
