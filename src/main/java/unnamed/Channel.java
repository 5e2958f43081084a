package unnamed;

/** 广告加载器的投放渠道（带容量限制的队列） */
public interface Channel {
}
