package com.renrono.sigleshopping.net.retrofit;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 网络异常重试: a request that fails to connect or times out is tried again, up to three times
 * a second apart; any other error ends it.
 */
public class SRetryNetExce implements Function<Observable<Throwable>, ObservableSource<?>> {
    private int count = 3;
    private long delay = 1000;
    private int retry = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable e) {
                if ((e instanceof ConnectException || e instanceof SocketTimeoutException)
                        && retry++ < count) {
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            }
        });
    }
}
