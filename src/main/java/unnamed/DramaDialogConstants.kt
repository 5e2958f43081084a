/*
 * Holds dialog text constants and dialog type codes as static values. Each text constant is
 * produced by StringDecoder.decode when its holder class is initialized, so it is computed once
 * and then shared. The type codes are compile-time integers. @JvmField lets Java callers read each
 * text as a plain static field.
 */
package unnamed

/**
 * 短剧弹窗常量定义
 */
class DramaDialogConstants {

    companion object {
        /** 默认文案 */
        @JvmField
        val defaultText: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 弹窗文案
     */
    class DialogStrings {
        /**
         * The thirty-one labels are static fields of DialogStrings. They are all decoded together
         * when DialogStrings is first initialized, separately from the outer defaultText. An
         * exception from any one decode call fails the initialization of the whole DialogStrings
         * class.
         */
        companion object {
            @JvmField val label01: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label02: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label03: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label04: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label05: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label06: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label07: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label08: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label09: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label16: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label17: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label18: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label19: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label20: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label21: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label22: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label23: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label24: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label25: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label26: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label27: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label28: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label29: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label30: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField val label31: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * 弹窗类型
     */
    class DialogTypes {
        /**
         * As const vals, these codes are inlined at every use site, so changing a value means
         * recompiling the code that reads it.
         */
        companion object {
            const val TYPE_RED_POCKET = 1   // 余额/资产增长（红包等）
            const val TYPE_EXP = 2         // 经验
        }
    }
}
