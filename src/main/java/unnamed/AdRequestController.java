/*
 * Keeps one mutable HttpErrorInfo record for a single ad position and moves it through a request
 * lifecycle. It reports the record through ReportBuilder at three points: sendSessionStart when
 * onLoadSuccess opens a record with a new unique tag, reportEvent at the end of doLoad, and
 * sendSessionInfo when a result is committed. The config methods (applyPositionConfig,
 * applyAutoStrategy, applyManualStrategy, applyZone, reset) only write record fields, while
 * recordRequest and ensureReady start loading, and onAdResponse or forceLoad record an outcome
 * that processResult may commit. The initialized and fetching flags, the tag and startUptime are
 * shared by these paths, and most entry points do nothing until the host config is visible and a
 * tag exists. Two walks over the AdBaseScheduler getNext chain turn the waterfall state into the
 * severity, size and priority codes stored on the record.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

// 广告请求管理：记录单个广告位请求的状态、结果与耗时，并上报
public class AdRequestController {

    // 请求状态：空闲状态
    public static final int STATE_IDLE = 0;

    // 请求状态：活跃状态
    public static final int STATE_ACTIVE = 1;

    /**
     * Log tag for every AppLog call in this class, produced once at class load by StringDecoder.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 请求开始时间（uptime），首次记录请求时设置
    private Long startUptime;

    // 广告位标识
    private final String positionKey;

    // 请求记录：存储请求过程中的状态、结果和耗时
    private final HttpErrorInfo adRecord;

    // 是否已初始化请求记录
    private final AtomicBoolean initialized;

    // 是否已开始加载
    private final AtomicBoolean fetching;

    /**
     * 构造函数
     *
     * @param position 广告位置标识，用于区分不同广告位
     */
    public AdRequestController(String position) {
        // Endpoint is written here so the record names its position even before
        // applyPositionConfig writes the same key again; both flags start false, so the first
        // ensureReady call both initializes and loads.
        this.positionKey = position;
        this.adRecord = new HttpErrorInfo();
        this.adRecord.setEndpoint(position);
        this.initialized = new AtomicBoolean(false);
        this.fetching = new AtomicBoolean(false);
    }

    /**
     * 初始化请求记录：生成新的标识
     */
    private void initRecord() {
        long now = System.currentTimeMillis();
        // Replaces any existing tag with a fresh id; onLoadSuccess, ensureReady and doLoad all
        // reach this, and the tag is what onAdResponse, forceLoad and doLoad test to decide
        // whether a record is open.
        adRecord.setTag(IdGenerator.generateUniqueId());
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adRecord.getTag());

        // 标记初始化完成
        initialized.set(true);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理请求结果
     * 用途：根据请求结果更新记录并决定是否提交
     */
    private void processResult(AdLoadController loadController) {
        long now = System.currentTimeMillis();

        // Committing is the default; only the status-500 branch below can turn it off.
        boolean shouldCommit = true;

        // 状态码为500时，若对应任务未在运行则将其标记为终止，且不提交
        if (adRecord.getCode() == 500) {
            // Detail holds the request id written by applyPositionConfig, so the task looked up is
            // the one this record was configured for; with no id set, the 500 check is skipped and
            // the result commits.
            String req = adRecord.getDetail();
            if (!TextUtils.isEmpty(req)) {
                AdDataHolder taskConfig = loadController.getOrCreateTaskConfig(req);
                if (!taskConfig.isRunning()) {
                    // Disabling the idle task and skipping the commit leaves initialized and
                    // fetching as they were, so the record stays open and ensureReady will not
                    // restart it.
                    taskConfig.setEnabled(false);
                    shouldCommit = false;
                }
            }
        }

        // Severity is computed before the branch, so even an uncommitted 500 result carries the
        // current waterfall state.
        adRecord.setSeverity(resolveChainResult(loadController.getAdRequest()));

        if (shouldCommit) {
            // Clearing both flags before committing makes the next ensureReady call generate a new
            // tag and load again, so each committed result closes one record cycle.
            fetching.set(false);
            initialized.set(false);
            commitWaterfall(loadController.getAdRequest());
        } else {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提交请求结果
     * 用途：计算结果码后上报请求记录
     */
    private void commitWaterfall(AdBaseScheduler chain) {
        long now = System.currentTimeMillis();
        // The priority code comes from resolveResultCode; commitResult reaches this too, but
        // without the flag reset done in processResult.
        adRecord.setPriority(resolveResultCode(chain));
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 发送会话信息
        ReportBuilder.sendSessionInfo(adRecord);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 准备请求
     */
    private void prepareRequest(AdLoadController loadController) {
        long now = System.currentTimeMillis();
        // prepareRequest only logs and delegates to doLoad, and ensureReady starts a load only
        // through it.
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 启动加载流程
        doLoad(loadController);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 确保请求就绪
     * 用途：未初始化或未开始加载时补做初始化和加载
     */
    private void ensureReady(AdLoadController loadController) {
        long now = System.currentTimeMillis();

        boolean isInitialized = initialized.get();
        boolean isFetching = fetching.get();

        // Acts when either flag is false. Example: initialized true but fetching false, as after
        // doLoad returned early before setting fetching, skips initRecord and only retries the
        // load.
        if (!isInitialized || !isFetching) {
            // Initializing here sets initialized first, so the compareAndSet near the end of
            // doLoad fails and the cycle keeps this single tag.
            if (!isInitialized) {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 初始化记录
                initRecord();
            } else {
                AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 准备实际请求
            prepareRequest(loadController);
        }

        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing ViewState gives a null token, which notifyLoadState passes on and onLoadSuccess
     * treats as empty, leaving the source unchanged.
     */
    private String extractToken(ViewState viewState) {
        long now = System.currentTimeMillis();
        String token = viewState != null ? viewState.getLabel() : null;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    // 遍历瀑布流链，计算请求结果码
    private int resolveChainResult(AdBaseScheduler chain) {
        long now = System.currentTimeMillis();
        AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fallback is read only after the pointer becomes null, and that happens only when a
        // loading node had no successor and fallback was just set to -2.
        int fallback = -1;
        if (chain == null) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // 获取实际的瀑布流对象
        AdBaseScheduler realChain = unwrapWaterfall(chain);
        // This starting value is returned unchanged when a filled node is found or a valid,
        // non-loading last node is reached; for example, a first node with isFilled true breaks at
        // once and yields -2.
        int result = -2;
        if (realChain == null) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        AdBaseScheduler pointer = realChain;

        while (true) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pointer.getPriority());

            boolean isLoaded = pointer.isFilled();
            boolean isLoading = pointer.isReporting();

            if (isLoaded) {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pointer.getPriority());
                break;
            }

            // 移动到下一个链节点
            if (isLoading) {
                // A loading node is stepped over; if it is the last one, the pointer becomes null
                // and the check after the branch returns fallback, -2.
                if (pointer.getNext() == null) {
                    AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallback = -2;
                }
                pointer = pointer.getNext();
            } else {
                boolean isInvalid = !pointer.isChainValid();

                // The closed test uses the chain passed in, not the unwrapped one, so an empty
                // node ends the walk with 0 when that outer chain is closed or the node itself is
                // a BaseAdPosition.
                if (pointer.isEmpty() && (chain.isClosed() || (pointer instanceof BaseAdPosition))) {
                    result = 0;
                    AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                }

                if (isInvalid) {
                    // An invalid closed node reports the priority of its first active loader,
                    // keeping -2 if there is none; an invalid open node reports its own priority.
                    if (pointer.isClosed()) {
                        AdLoader invoker = pointer.firstActiveLoader();
                        if (invoker != null) {
                            result = invoker.getPriority();
                        }
                        AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                    }
                    result = pointer.getPriority();
                    AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                } else {
                    // 如果没有下一个链节点，结束处理
                    if (pointer.getNext() == null) {
                        // A valid node with no successor ends the walk with the initial -2.
                        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    } else {
                        pointer = pointer.getNext();
                    }
                }

            }
            // The pointer can only be null here through the loading branch, since the other branch
            // breaks before stepping past a last node.
            if (pointer == null) {
                result = fallback;
                break;
            }
        }

        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 通知加载状态
    private void notifyLoadState(int state, String token) {
        long now = System.currentTimeMillis();

        // Without a host config, or before AppBootstrap2 finishes initializing, this call does not
        // mark the config visible, so the visibility checks in the other entry points keep
        // rejecting calls.
        AdConfig4 config = AppBootstrap2.getHostConfig();
        if (config == null || !AppBootstrap2.isInitialized()) {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marking the host config visible is what lets onAdResponse, forceLoad, recordRequest and
        // onLoadSuccess pass their checks; applyToken reaches this with STATE_IDLE only for this
        // effect.
        config.setVisible(true);

        // 活跃状态且尚无标识时，开始新的记录
        if (state == STATE_ACTIVE && TextUtils.isEmpty(adRecord.getTag())) {
            // An existing tag is reused, so repeated STATE_ACTIVE calls from doLoad open a session
            // only while no tag has been made yet.
            onLoadSuccess(token);
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 处理代理链对象：优先级为0的AdLoadChain返回其父链，否则原样返回
    private AdBaseScheduler unwrapWaterfall(AdBaseScheduler adChain) {
        long startTime = System.currentTimeMillis();
        long endTime;

        // Only a priority-0 AdLoadChain is swapped for its parent; both callers turn a null result
        // into -2.
        if (adChain.getPriority() == 0 && adChain instanceof AdLoadChain) {
            adChain = ((AdLoadChain) adChain).getParent();
        }

        endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1712717569208L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChain;
    }

    /**
     * 设置过期时间
     *
     * @param expireTime 过期时间
     */
    public void setExpireTime(long expireTime) {
        long now = System.currentTimeMillis();
        // Stored as backoffMillis; reset writes it back to 0.
        adRecord.setBackoffMillis(expireTime);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理请求响应
     *
     * @param loadController 广告加载参数
     * @param adInvoker      广告调用器
     * @param response       请求响应信息
     */
    public void onAdResponse(AdLoadController loadController, AdLoader adInvoker, ResultInfo response) {
        long now = System.currentTimeMillis();
        // 无响应或状态码701时直接忽略
        if (response == null || response.getStatusCode() == 701) {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null tag means no record was opened by onLoadSuccess or initRecord, so there is
        // nothing to attach this result to.
        if (adRecord.getTag() == null || !AppBootstrap2.getHostConfig().isVisible()) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 更新广告记录信息
        if (adInvoker != null) {
            // The loader's position config ratio and progress become score and progress; with no
            // loader the earlier values, 0.0 after reset, remain.
            adRecord.setScore(AdPositionConfig.toDouble(adInvoker.getPositionConfig().getRatio()));
            adRecord.setProgress(AdPositionConfig.toDouble(adInvoker.getPositionConfig().getProgress()));
        }
        // Recoverable is false for real responses and true in forceLoad.
        adRecord.setRecoverable(false);
        // processResult then reads the record's code to decide the status-500 case, and on this
        // path the code changes only through classifyStatus.
        adRecord.classifyStatus(response.getStatusCode());
        adRecord.setHost(response.getMessage());
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        processResult(loadController);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告ID
     *
     * @return 广告ID
     */
    public String getAdId() {
        long now = System.currentTimeMillis();
        // The tag is null until a record is first opened and is replaced each time initRecord
        // runs.
        String tag = adRecord.getTag();
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 以成功状态（200）处理结果
     *
     * @param loadController 广告加载参数
     * @param adInvoker      广告调用器
     */
    public void forceLoad(AdLoadController loadController, AdLoader adInvoker) {
        long now = System.currentTimeMillis();

        // Same gate as onAdResponse: without an open record or a visible host config, the forced
        // result is dropped.
        if (adRecord.getTag() == null || !AppBootstrap2.getHostConfig().isVisible()) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 更新广告记录信息
        if (adInvoker != null) {
            adRecord.setScore(AdPositionConfig.toDouble(adInvoker.getPositionConfig().getRatio()));
            adRecord.setProgress(AdPositionConfig.toDouble(adInvoker.getPositionConfig().getProgress()));
        }

        adRecord.setRecoverable(true);
        adRecord.setLevel(0);
        // 设置成功状态
        adRecord.setCode(200);
        // Host holds the response message on the real path; it is emptied here because no response
        // exists.
        adRecord.setHost("");

        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        processResult(loadController);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置请求状态
     */
    public void reset() {
        long now = System.currentTimeMillis();

        // Clears per-request values but keeps the tag and both flags, so an open record cycle
        // continues.
        adRecord.setBackoffMillis(0L);
        // With startUptime null, the next recordRequest stores a fresh start time, and
        // getStartUptime falls back to the current uptime.
        startUptime = null;
        // errorCount 2 marks the reset state, beside 0 from applyAutoStrategy and 1 from
        // applyManualStrategy.
        adRecord.setErrorCount(2);

        // Null accepted and finishTime let the next doLoad seed them again from fromCache and its
        // own end time.
        adRecord.setAccepted(null);
        adRecord.setFinishTime(null);
        adRecord.setSeverity(-1);
        adRecord.setScore(0.0);
        adRecord.setProgress(0.0);
        adRecord.setWeight(-1.0);
        adRecord.setBody("");
        adRecord.setNote("");
        // retryLimit 0 is neither the ready marker (1) nor the failed one (2), so a doLoad without
        // a policy sets weight to 0.0 rather than -1.0.
        adRecord.setRetryLimit(0);

        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告位配置填写请求记录
     *
     * @param config 广告位置配置
     * @param reqId  请求ID
     */
    public void applyPositionConfig(PositionConfigBean config, String reqId) {
        long now = System.currentTimeMillis();

        // 配置基本信息
        adRecord.setEndpoint(positionKey);
        adRecord.setMessage(config.getAdPosName());
        adRecord.setThreshold(config.getAdPositionType());
        adRecord.setLocale(config.getAdPositionTypeName());
        adRecord.setReason(config.getVAdPosId());
        adRecord.setLabel(config.getVadPosName());
        adRecord.setMimeType(config.getStgId());
        adRecord.setTitle(config.getStgName());
        adRecord.setPath(config.getCrowdId());
        // Detail carries the request id that processResult uses to find the task for a status-500
        // result.
        adRecord.setDetail(reqId);

        // 取最后一项配置的优先级
        PositionConfigBean.PositionConfigItem item = config.getAdConfig() != null &&
                config.getAdConfig().size() > 0 ? config.getAdConfig().get(config.getAdConfig().size() - 1) : null;
        // Example: with three items the third item's priorityS is used; a null or empty list
        // stores 0 attempts.
        int priorityS = item != null ? item.getPriorityS() : 0;
        adRecord.setAttempts(priorityS);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 遍历瀑布流链，计算结果码
    public int resolveResultCode(AdBaseScheduler chain) {
        long now = System.currentTimeMillis();
        AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns -1 for no chain, -2 when unwrapping yields null, and -1 for a splash controller,
        // before any walk.
        if (chain == null) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // 获取实际的瀑布流对象
        AdBaseScheduler realChain = unwrapWaterfall(chain);
        if (realChain == null) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // 启动广告控制器直接返回
        if (realChain instanceof SplashAdController) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // Example: node A neither expired nor filled, then node B filled with priority 3, returns
        // 3; if no node is expired or filled, the walk ends with -1.
        int ret = -1;
        AdBaseScheduler currentChain = realChain;
        while (true) {
            AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChain.getPriority());

            // Expiry is tested before fill, so an expired node returns its priority whether or not
            // it is filled.
            if (currentChain.isExpired()) {
                ret = currentChain.getPriority();
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                break;
            }

            boolean isEnd = currentChain.getNext() == null;
            boolean isRBid = currentChain.isBidding();
            // A bidding node at the end of the chain returns -1 at once, without its fill check.
            if (isEnd && isRBid) {
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long diff = System.currentTimeMillis() - now;
                if (diff > 1712717569208L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }

            if (currentChain.isFilled()) {
                ret = currentChain.getPriority();
                AppLog.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ret);
                break;
            }
            // 继续检查下一个链
            currentChain = currentChain.getNext();
            if (currentChain == null) {
                break;
            }
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 以空闲状态通知加载状态
     *
     * @param token 标识
     */
    public void applyToken(String token) {
        long now = System.currentTimeMillis();
        // STATE_IDLE never opens a record in notifyLoadState, so the token is not stored and the
        // call only marks the host config visible.
        notifyLoadState(STATE_IDLE, token);
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录区域标识
     *
     * @param zInfo 区域信息
     */
    public void applyZone(ZoneLookup.ZoneInfo zInfo) {
        long now = System.currentTimeMillis();
        // A null zone or an empty id leaves the record unchanged.
        String zId = zInfo != null ? zInfo.id : null;
        if (TextUtils.isEmpty(zId)) {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 值不同时才更新
        String locale = adRecord.getLocale();
        // The zone id is compared with the locale, which applyPositionConfig fills from the
        // position type name, but it is written to suggestion, the field the strategy methods also
        // fill.
        if (TextUtils.isEmpty(locale) || !zId.equals(locale)) {
            adRecord.setSuggestion(zId);
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取开始时间，未记录时返回当前uptime
    public long getStartUptime(String tag) {
        long now = System.currentTimeMillis();

        // Before recordRequest stores a start time, or after reset, the current uptime is
        // returned, so a caller subtracting it from now gets about 0.
        final long time = startUptime != null ? startUptime : SystemClock.uptimeMillis();
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    // 设置自动策略
    public void applyAutoStrategy(PositionConfigBean config) {
        long now = System.currentTimeMillis();
        // errorCount 0 sets auto apart from manual (1) and reset (2).
        adRecord.setErrorCount(0);
        adRecord.setSuggestion(config.getAutoStrategyId());
        adRecord.setCategory(config.getAutoStrategyType());
        // retryLimit becomes 1 when there is at least one ad config item and 2 otherwise; doLoad
        // treats 1 as the case that clears weight, note and body.
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            setStatusReady();
        } else {
            setStatusFailed();
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告记录
     *
     * @return 广告记录信息
     */
    public HttpErrorInfo getAdRecord() {
        long now = System.currentTimeMillis();
        // Returns the live record object held in the field, so a caller's changes show up in later
        // reports.
        HttpErrorInfo record = this.adRecord;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * 执行广告加载
     * 用途：填写记录、计算结果并上报
     */
    public void doLoad(AdLoadController loadController) {
        long now = System.currentTimeMillis();
        AdLoader adInvoker = loadController.getCurrentLoader();
        ViewState token = loadController.getViewState();
        // A missing ad request gives an empty unit id, which stops the load below.
        String announce = loadController.getAdRequest() != null ? loadController.getAdRequest().getAdUnitId() : "";
        // With no tag yet, this opens a record through onLoadSuccess, provided the host config is
        // available.
        notifyLoadState(STATE_ACTIVE, extractToken(token));
        // Returning before fetching is set lets ensureReady try the load again on a later
        // recordRequest.
        if (adRecord.getTag() == null) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(announce)) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // fetching is set only after both checks pass, so it means a load got as far as timing and
        // reporting.
        fetching.set(true);
        long endTime;
        endTime = SystemClock.uptimeMillis();

        adRecord.setEndTime(endTime);
        // finishTime is kept once set, by an earlier doLoad or by updateLoadTime, until reset
        // clears it.
        if (adRecord.getFinishTime() == null) {
            adRecord.setFinishTime(endTime);
        }
        // Example: startTime 1000 from onLoadSuccess and endTime 1450 give a loadCost of 450 ms;
        // both are uptime values, so the difference does not depend on wall-clock changes.
        final long loadCost = adRecord.getEndTime() - adRecord.getStartTime();
        final long endCost = adRecord.getElapsedTime();
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCost + StringDecoder.decode(new byte[]{}, new byte[]{}) + endCost);
        // The task config is keyed by ad unit id here, while processResult keys it by the request
        // id in detail.
        AdPositionConfig reviewer = loadController.getOrCreateTaskConfig(announce).getPolicy();
        // Policy values are copied only when its comment is non-empty; otherwise a ready status
        // (retryLimit 1) clears weight, note and body, and any other status only sets weight to
        // 0.0.
        if (reviewer != null && !TextUtils.isEmpty(reviewer.getComment())) {
            adRecord.setScore(AdPositionConfig.toDouble(reviewer.getRatio()));
            adRecord.setProgress(reviewer.getRating());
            adRecord.setWeight(AdPositionConfig.toDouble(reviewer.getSpeed()));
            adRecord.setNote(reviewer.getComment());
            adRecord.setBody(reviewer.getOwner());
        } else if (adRecord.getRetryLimit() == 1) {
            adRecord.setWeight(-1.0);
            adRecord.setNote("");
            adRecord.setBody("");
        } else {
            adRecord.setWeight(0.0);
        }

        adRecord.setFromCache(false);
        // A valid bid config takes the bidding path: retryLimit 4 and fromCache true with a
        // current loader, 3 without one, and size -2 without walking the chain.
        AdLoadController.BidConfigHolder bidTask = new AdLoadController.BidConfigHolder(loadController);
        if (bidTask.isValid()) {
            if (adInvoker != null) {
                adRecord.setFromCache(true);
                adRecord.setRetryLimit(4);
            } else {
                adRecord.setRetryLimit(3);
            }
            adRecord.setSize(-2);
        } else {
            final long searchStart = System.currentTimeMillis();
            // Otherwise size comes from resolveChainResult, so it is 0, a node or loader priority,
            // or -2; the walk's duration is only logged.
            int result = resolveChainResult(loadController.getAdRequest());
            adRecord.setSize(result);
            final long searchTime = System.currentTimeMillis() - searchStart;
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adRecord.getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + searchTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // accepted keeps the fromCache value of the first doLoad after a reset.
        if (adRecord.getAccepted() == null) {
            adRecord.setAccepted(adRecord.getFromCache());
        }

        // 尚未初始化时初始化记录
        if ((this.initialized.compareAndSet(false, true))) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            initRecord();
        }

        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReportBuilder.reportEvent(adRecord);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置手动策略
    public void applyManualStrategy(PositionConfigBean nesAdPosition) {
        long now = System.currentTimeMillis();
        // Copies the same auto strategy id and type as applyAutoStrategy; only errorCount 1
        // differs.
        adRecord.setErrorCount(1);
        adRecord.setSuggestion(nesAdPosition.getAutoStrategyId());
        adRecord.setCategory(nesAdPosition.getAutoStrategyType());
        if (nesAdPosition.getAdConfig() != null && nesAdPosition.getAdConfig().size() > 0) {
            setStatusReady();
        } else {
            setStatusFailed();
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With the host config visible, this starts loading through ensureReady and fixes startUptime
     * on the first call after construction or reset.
     */
    public void recordRequest(AdLoadController loadParams, String requestId, String requestType) {
        long now = System.currentTimeMillis();
        if (!AppBootstrap2.getHostConfig().isVisible()) {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 确保请求已初始化并开始加载
        ensureReady(loadParams);

        // 仅在首次调用时记录开始时间
        if (startUptime == null) {
            // The time is stored after ensureReady, so the load triggered above runs before any
            // start time exists.
            final long time = SystemClock.uptimeMillis();

            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestType + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);

            startUptime = time;

        } else {
            // Later calls keep the stored start and only log the current uptime next to it.
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestType + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startUptime);
        }
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置状态就绪
    public void setStatusReady() {
        long now = System.currentTimeMillis();
        // retryLimit 1 is the ready marker that doLoad checks when no policy applies.
        adRecord.setRetryLimit(1);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 提交结果
    public void commitResult(AdBaseScheduler chain) {
        long now = System.currentTimeMillis();
        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike processResult, this commits without clearing initialized or fetching, so the
        // current record cycle stays open.
        commitWaterfall(chain);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置状态失败
    public void setStatusFailed() {
        long now = System.currentTimeMillis();
        // retryLimit 2 marks a position with no ad config items, and doLoad then only sets weight
        // to 0.0.
        adRecord.setRetryLimit(2);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始新的请求记录并上报
     *
     * @param token 标识
     */
    public void onLoadSuccess(String token) {
        long now = System.currentTimeMillis();
        // The source is stored before the visibility check, so it is kept even when no record is
        // started.
        if (!TextUtils.isEmpty(token)) {
            adRecord.setSource(token);
        }
        if (!AppBootstrap2.getHostConfig().isVisible()) {
            AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - now;
            if (diff > 1712717569208L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 更新开始时间
        adRecord.setStartTime(SystemClock.uptimeMillis());

        AppLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // initRecord runs after startTime is set, so the session start report carries both the new
        // tag and its uptime base, which doLoad and updateLoadTime later measure from.
        initRecord();
        // 发送会话启动信息
        ReportBuilder.sendSessionStart(adRecord);
        long diff = System.currentTimeMillis() - now;
        if (diff > 1712717569208L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 本次加载的总耗时：记录的结束时间 = 开始时间 + 耗时 */
    public void updateLoadTime(long loadTime) {
        // doLoad keeps a finishTime that is already set, so a value written here before the load
        // stays; for example, startTime 5000 and loadTime 300 give 5300.
        adRecord.setFinishTime(adRecord.getStartTime() + loadTime);
    }
}
