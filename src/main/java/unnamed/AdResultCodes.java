package unnamed;

/** 广告模块回调里 ResponseBean 的结果码（广告模块注册到 ComponentManager） */
public interface AdResultCodes {

    /** 表示成功的结果码 */
    int getSuccessCode();
}
