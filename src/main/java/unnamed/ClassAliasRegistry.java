/*
 * Registers five mappings with ModuleManager, each keyed by the canonical name of the first class
 * and pointing at the second class.
 */
package unnamed;

/**
 * 注册接口与实现类的对应关系.
 */
public class ClassAliasRegistry {

    private static void registerAlias(Class<?> origin, Class<?> wrapper) {
        String className = origin.getCanonicalName();
        String wrapperName = wrapper.getCanonicalName();
        // Only the origin's name is used as the key; the wrapper is registered as a Class object.
        ModuleManager.register(className, wrapper);
    }

    /**
     * 启动注册别名/wrapper.
     */
    public static void registerAll() {
        registerAlias(ConfigModelA.class, AliasTargetA.class);
        registerAlias(ConfigModelB.class, AliasTargetB.class);
        registerAlias(ConfigModelC.class, AliasTargetC.class);
        registerAlias(ConfigModelD.class, AliasTargetD.class);
        registerAlias(ConfigModelE.class, AliasTargetE.class);
    }
}
