package com.prireza.kindergartenfamily.model;

import com.prireza.kindergartenfamily.AppTestCase;
import com.prireza.kindergartenfamily.base.BaseData;
import com.prireza.kindergartenfamily.base.BaseModel;
import com.prireza.kindergartenfamily.callback.ResultCallback;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * Calls that no screen makes, through their models as a screen would call them.
 */
public abstract class ModelTestCase extends AppTestCase {

    /** What a model's callback receives: the reply, and whether it came as a success. */
    protected static class Answer<T extends BaseData> implements ResultCallback<T> {
        final AtomicReference<T> reply = new AtomicReference<>();
        final AtomicReference<Boolean> success = new AtomicReference<>();

        @Override
        public void onSuccess(T content) {
            reply.set(content);
            success.set(true);
        }

        @Override
        public void onFail(T content) {
            if (success.get() == null) {
                reply.set(content);
                success.set(false);
            }
        }

        /** Waits for the answer and checks that it came as expected. */
        T get(boolean expected) {
            idleUntil("the model's answer", () -> success.get() != null);
            assertEquals(expected, success.get());
            return reply.get();
        }
    }

    protected static <T extends BaseData> Answer<T> listen(BaseModel<?> model) {
        Answer<T> answer = new Answer<>();
        model.setResultCallbackListener(answer);
        return answer;
    }
}
