package unnamed;

/** 快手内容模块（短视频、好物联盟）：ModuleRegistry 按名字注册它的实现，ContentLoader 按平台取它加载内容 */
public interface ContentHandler extends AppModule, ContentStateListener, ContentLifecycle {
}
