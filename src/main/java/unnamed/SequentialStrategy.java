/*
 * Drives a sequential ad-loading chain through the AdConfig5 callbacks, with all state held in one
 * shared AdLoadChain session. createStartTask wraps doLoad, which enables preloading, logs, and
 * sets the filled flag before dispatching the load task. shouldContinue either starts the next
 * node or, when none is queued, turns on the fallback and bidding flags. It calls proceed only
 * once the chain is empty. proceed and onLoaderReady re-dispatch the load task, and cancel marks
 * the session failed at most once. Each method except the constructor times its own body.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 顺序链路加载策略
 */
public class SequentialStrategy implements AdConfig5 {
    /**
     * Fixed at construction; every method reads and mutates this session's flags and tasks.
     */
    private final AdLoadChain session;

    public SequentialStrategy( AdLoadChain session ) {
        this.session = session;
    }

    /**
     * 执行加载流程：尝试获取可用加载器
     */
    private void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        this.session.preloadEnabled = true;
        AppLog.infoToFile( this.session.logKey,
                this.session.logTag + StringDecoder.decode( new byte[]{}, new byte[]{} ) + this.session.timeoutMillis,
                this.session.sorted
        );
        // asyncEnabled picks the dispatch mode: postTask when true, runLoadTask inline when false.
        // In async mode filled means findBestLoader returned a loader; in sync mode it means a
        // loader is still pending.
        if ( this.session.asyncEnabled ) {
            AdLoader bestLoader = this.session.findBestLoader();
            this.session.filled = ( bestLoader != null );
            this.session.postTask();
        } else {
            this.session.filled = this.session.hasPendingLoader();
            this.session.runLoadTask();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed time only when it exceeds this fixed limit; the same check closes
        // every method below.
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * 检查并推进链路
     */
    @Override
    public boolean shouldContinue() {
        long currentTimeMillis = System.currentTimeMillis();
        AdBaseScheduler currentNode = this.session.nextNode;
        // With no queued node, nothing is started here and only the fallback and bidding flags
        // change.
        if ( currentNode != null ) {
            currentNode.onStart();
        } else {
            this.session.fallbackEnabled = true;
            this.session.biddingEnabled = true;
        }
        // A non-empty chain returns true without dispatching; only an empty chain reaches proceed
        // and returns false.
        if ( !this.session.isEmptyChain() ) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if ( elapsed > 1712717569169L ) {
                System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
            }
            return true;
        }
        proceed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return false;
    }

    /**
     * 启动加载流程
     */
    @Override
    public void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        // The guard makes failure one-shot: once isFailed is set, or if the chain is already
        // ready, no log or task is posted.
        if ( !this.session.isFailed && !this.session.isChainReady() ) {
            this.session.isFailed = true;
            AppLog.debug( this.session.logKey,
                    this.session.logTag + StringDecoder.decode( new byte[]{}, new byte[]{} )
            );
            this.session.postTask();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    @Override
    public void onLoaderReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // The head loader is released with true before proceed dispatches again.
        session.releaseHeadLoader(true);
        proceed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * 结束加载流程
     */
    @Override
    public void proceed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike doLoad, filled is always cleared here rather than computed, then the same mode
        // switch dispatches.
        this.session.filled = false;
        if ( this.session.asyncEnabled ) {
            this.session.postTask();
        } else {
            this.session.runLoadTask();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * Does nothing beyond the timing check.
     */
    @Override public void load() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
    }

    /**
     * 创建加载任务Runnable
     */
    @Override
    public Runnable createStartTask() {
        long currentTimeMillis = System.currentTimeMillis();
        // Building the runnable leaves the session untouched; doLoad runs only when the returned
        // task is executed.
        Runnable runnable = () -> doLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if ( elapsed > 1712717569169L ) {
            System.out.println( elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ) );
        }
        return runnable;
    }
}
