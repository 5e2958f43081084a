package unnamed;

/**
 * 广告事件（经 {@link AdListener2#onAdEvent} 透传给上层）
 */
public class AdEvent {
}
