/*
 * A process-wide publish/subscribe channel built on one serialized RxJava PublishSubject. post
 * pushes any object into the subject, toObservable turns it into a buffered Flowable filtered by
 * event class, and subscribe adds the io scheduler and delivers callbacks on the Android main
 * thread. Subscribers receive only events posted after they subscribe. register groups returned
 * Disposables under the class name of a key object, and unregister disposes and drops that whole
 * group, so each register needs a later unregister with an object of the same class.
 */
package lucy.downloader.cache;

import io.reactivex.disposables.Disposable;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public class EventBus {

    /**
     * 事件源。Rx Subject类似于水管，不过则是接收输入的Observable和发射输出的Observer的双重身份。
     */
    private Subject<Object> subject;
    /**
     * 事件订阅信息记录
     */
    private HashMap<String, io.reactivex.disposables.CompositeDisposable> subscriptions;
    /**
     * 单例
     */
    private volatile static EventBus instance = null;

    private EventBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // Observer call order that downstream subscribers rely on.
        subject = PublishSubject.create().toSerialized();
    }

    /**
     * 获取单一实例
     * @return instance
     */
    public static EventBus getInstance(){
        // The second null check under the lock, together with the volatile field, makes sure only
        // one instance is built and other threads see it fully constructed.
        if (null == instance) {
            synchronized (EventBus.class) {
                if (null == instance) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * 事件订阅
     * @param type     事件类型
     * @param onNext   订阅回调
     * @param onError  失败回调
     * @param <T>      自定义事件
     * @return         订阅信息
     */
    public <T> Disposable subscribe(Class<T> type, io.reactivex.functions.Consumer<T> onNext, io.reactivex.functions.Consumer<Throwable> onError){
        return toObservable(type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /**
     * 事件转化
     * @param type    事件类型
     * @param <T>     自定义事件
     * @return        被观者
     */
    public <T> Flowable<T> toObservable(Class<T> type){
        // BUFFER queues events without limit for a slow subscriber. ofType keeps instances of type
        // and its subclasses, so a subclass of DownloadEvent would pass a DownloadEvent filter.
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    /**
     * 发送事件
     * @param object  自定义事件对象
     */
    public void post(Object object) {
        subject.onNext(object);
    }

    /**
     * 注册订阅信息
     * @param key    订阅索引
     * @param di     订阅信息
     */
    public void register(Object key, final Disposable di) {
        if (null == subscriptions) {
            subscriptions = new HashMap<String, io.reactivex.disposables.CompositeDisposable>();
        }

        // Groups are keyed by class name, not identity: two instances of the same class share one
        // group, and unregistering either one disposes the subscriptions of both.
        String name = key.getClass().getName();
        if (subscriptions.get(name) != null) {
            subscriptions.get(name).add(di);
        } else {
            io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
            disposables.add(di);
            subscriptions.put(name, disposables);
        }
    }

    /**
     * 解除事件订阅
     * @param key    订阅索引
     */
    public void unregister(Object key) {
        if (null == subscriptions) {
            return;
        }

        String name = key.getClass().getName();
        if (!subscriptions.containsKey(name)) {
            return;
        }

        if (null != subscriptions.get(name)) {
            subscriptions.get(name).dispose();
        }

        // Removing the disposed group matters because a disposed CompositeDisposable immediately
        // disposes anything added later, so a later register must get a fresh group.
        subscriptions.remove(name);
    }
}
