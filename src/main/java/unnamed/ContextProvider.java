package unnamed;

/**
 * 内容基础模块：提供应用上下文的模块
 */
public interface ContextProvider extends AppModule {
}
