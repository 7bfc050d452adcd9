/*
 * Runs the Retrofit Call<String> held in SReqs, reports its outcome to reqs.listener, and can show
 * a loading toast. create() wraps call.enqueue in a Flowable that subscribes on the io scheduler
 * and observes on the main thread. The listener is called directly from Retrofit's callback. The
 * Flowable emits no items and only completes. Disposing the Disposable it returns cancels the
 * call. creates() skips all of this and enqueues reqs.mCallback.
 */
package com.renrono.sigleshopping.net.retrofit;

import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.view.MyToast;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class    SFlowable {

  MyToast mToast;
  private SReqs reqs;
  /**
   * The toast is built only when reqs has a context and isShow is set; otherwise mToast stays
   * null.
   */
  public SFlowable(SReqs reqs) {
    this.reqs = reqs;
    if (reqs.getContext() != null && reqs.isShow){
      mToast = new MyToast(reqs.getContext(), new ToastBean("正在加载", MyToast.Types.GO), null);
    }

  }
public Disposable create(){
  // This uses the same context and isShow test as the constructor, so mToast is non-null here. The
  // toast is skipped while the activity is finishing.
  if (reqs.getContext() != null && reqs.isShow && !reqs.getContext().isFinishing()){
    mToast.show();
  }
  // When the user cancels the toast, it is dismissed. The call is then cancelled only if
  // reqs.isCancel is set and the call is not already cancelled.
  if (mToast!= null){
    mToast.setLister(new MyToast.CancelLister() {
      @Override
      public void cancel(ToastBean bean) {
        if (reqs.getContext() != null && reqs.isShow && mToast.isShow()){
         mToast.dissmiss();
        }
          if (!reqs.call.isCanceled()){
            if (reqs.isCancel) {
              reqs.call.cancel();
            }
          }

      }
    });
  }
  Flowable flowable = Flowable.create(new FlowableOnSubscribe<String>() {
    @Override
    public final void subscribe(FlowableEmitter<String> e) throws Exception {
      // Disposing the returned Disposable triggers this, which cancels the in-flight call unless
      // it is already cancelled.
      e.setCancellable(new Cancellable() {
        @Override
        public void cancel() throws Exception {
          if (!reqs.call.isCanceled()){
            reqs.call.cancel();
          }
        }
      });
      // A Retrofit Call can run only once, so the same SReqs cannot be used for a second create().
      reqs.call.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          if (reqs.getContext() != null && reqs.isShow && mToast!= null && mToast.isShow()){
            mToast.dissmiss();
          }
          // Any status outside 2xx goes to onFail with an empty-message exception. For example, a
          // 404 never reaches onNext.
          if (response.isSuccessful()){
            reqs.listener.onNext(reqs.indexs,response.body(),reqs.backshow);
            // The Flowable completes without emitting, so the body never travels downstream.
            e.onComplete();
          }else {
            reqs.listener.onFail(reqs.indexs,
              new Exception(""),reqs.backshow);
            e.onComplete();
          }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          if (reqs.getContext() != null && reqs.isShow && mToast!= null && mToast.isShow()){
             mToast.dissmiss();
          }
          // Network or conversion failures also report an empty-message exception, so the
          // exception text does not show the cause.
          reqs.listener.onFail(reqs.indexs,new Exception(""),reqs.backshow);
          e.onComplete();
        }
      });

    }
  }, BackpressureStrategy.BUFFER).compose(background());
     // subscribe() with no consumers starts the chain. No error handler is needed because
     // background() turns any error into completion.
     Disposable disposable = flowable.subscribe();
  return disposable;
}

  /**
   * Reusable transformer that subscribes on the io scheduler and delivers on the Android main
   * thread. It replaces any upstream error with an empty Flowable that simply completes.
   */
  public static <T> FlowableTransformer<T, T> background() {
    return new FlowableTransformer<T, T>() {
      @Override
      public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()) //请求在新的线程中执行
          .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
          .onErrorResumeNext(Flowable.empty());
      }
    };
  }

  /**
   * Enqueues reqs.call with reqs.mCallback directly. There is no toast, no Flowable, no listener
   * call, and nothing returned for cancelling.
   */
  public void creates(){
      reqs.call.enqueue(reqs.mCallback);
  }

}
