/*
 * Defines shared constants as fields of one interface and its nested interfaces. There are three
 * kinds: String keys computed by StringDecoder.decode, the platform file separator, and groups of
 * small int codes. Every field is implicitly public, static and final, so callers read them by
 * qualified name, such as Constants10.IntCodesA.VALUE_3. The int fields are compile-time constants
 * that the compiler copies into the code that reads them. The String fields are set only when
 * their own interface is initialized. Nothing here is mutable, and there are no methods.
 */
package unnamed;

import java.io.File;

public interface Constants10 {
    /**
     * Runs once, when Constants10 is initialized. The value comes from a method call, so it is not
     * a compile-time constant and readers see whatever decode returns at run time. If decode
     * throws here, the first use of the interface fails with ExceptionInInitializerError.
     */
    String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Copies File.separator, which is "/" on Unix-like systems and "\" on Windows, so paths built
     * with it follow the platform the program runs on.
     */
    String separator = File.separator;
    /**
     * These keyOne and keyTwo are separate fields from the outer ones of the same name. Outside
     * this interface they need the ConstantsGroupA qualifier. Reading one initializes this nested
     * interface by itself, running only its two decode calls.
     */
    interface ConstantsGroupA {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ConstantsGroupB {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reading an int constant never initializes its interface, because the compiler substitutes
     * the number. If a value here changes, every class that uses it must be recompiled, or it
     * keeps the old number.
     */
    interface IntFlagsA {
        int valueTwo = 2;
        int valueOne = 1;
    }

    /**
     * IntFlagsB and IntFlagsD hold the same three names and values, so an int alone cannot show
     * which group it was taken from.
     */
    interface IntFlagsB {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface IntFlagsC {
        int VALUE_1 = 1;
    }

    interface IntFlagsD {
        int VALUE_2 = 2;

        int VALUE_3 = 3;

        int VALUE_1 = 1;
    }

    interface IntCodesA {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_9 = 9;
    }

    interface IntCodesB {
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    interface IntCodesC {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_12 = 12;
    }

    interface IntCodesD {
        int VALUE_9 = 9;
        int VALUE_2 = 2;
        int VALUE_10 = 10;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_8 = 8;
    }

    /**
     * Each value is a distinct single bit, so the OR of any subset is unique; for example, 1 | 4 =
     * 5 matches no single field.
     */
    interface IntFlagsE {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface IntCodesE {
        int VALUE_9 = 9;
        int VALUE_2 = 2;
        int VALUE_12 = 12;
        int VALUE_8 = 8;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface IntCodesF {
        /**
         * The only negative value in the file. The annotation makes the compiler warn on each use,
         * but the number is still inlined like the others.
         */
        @Deprecated
        int VALUE_MINUS_1 = -1;
        int VALUE_2 = 2;
        int VALUE_5 = 5;
        int VALUE_1 = 1;
    }

    interface IntCodesG {
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        int VALUE_9 = 9;
        int VALUE_5 = 5;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
        int VALUE_12 = 12;
    }

    interface IntFlagsF {
        int VALUE_6 = 6;
        int VALUE_8 = 8;
        int VALUE_1 = 1;
    }

    interface IntFlagsG {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_1 = 1;
    }

    interface IntCodesH {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_7 = 7;
    }

    interface StringGroupA {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringGroupB {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface IntFlagsH {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    /**
     * The only group that names 0. An int field left at its default is also 0, so an unset value
     * reads as VALUE_0.
     */
    interface IntFlagsI {
        int VALUE_1 = 1;
        int VALUE_0 = 0;
    }

    /**
     * IntFlagI, IntFlagJ and IntFlagsC each hold only VALUE_1 = 1.
     */
    interface IntFlagI {
        int VALUE_1 = 1;
    }

    interface IntFlagJ {
        int VALUE_1 = 1;
    }

    interface IntFlagsK {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntCodesI {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntFlagsL {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntCodesJ {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntFlagsM {
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    /**
     * Names 1 to 11 except 8, so a loop over that range would meet one number with no field here.
     */
    interface IntCodesK {
        int VALUE_11 = 11;
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_10 = 10;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
        int VALUE_1 = 1;
        int VALUE_7 = 7;
    }
    interface IntFlagsN {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntCodesL {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_7 = 7;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_6 = 6;
    }
    interface IntCodesM {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntCodesN {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntCodesO {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_6 = 6;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntFlagsO {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }
    interface IntFlagP {
        int VALUE_2 = 2;
        int VALUE_1 = 1;
    }

    interface IntFlagsQ {
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
    }

    /**
     * Values run from 1 to 11 with 5 named twice, by VALUE_5 and VALUE_5_2. Comparing an int
     * cannot tell these two apart. Using both as case labels in one switch is a compile error for
     * a duplicate label.
     */
    interface IntCodesQ {
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        /**
         * Deprecated, but VALUE_5_2 carries the same number without the warning.
         */
        @Deprecated
        int VALUE_5 = 5;
        int VALUE_2 = 2;
        int VALUE_5_2 = 5;
        int VALUE_4 = 4;
        int VALUE_11 = 11;
        int VALUE_8 = 8;
        @Deprecated
        int VALUE_3 = 3;
        @Deprecated
        int VALUE_7 = 7;
        int VALUE_1 = 1;
        int VALUE_6 = 6;
    }

    /**
     * Covers every number from 2 to 15 but has no VALUE_1. VALUE_9 and VALUE_7 are deprecated, yet
     * they still fall inside that run.
     */
    interface IntCodesR {
        int VALUE_15 = 15;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_5 = 5;
        int VALUE_3 = 3;
        int VALUE_6 = 6;
        int VALUE_14 = 14;
        int VALUE_4 = 4;
        int VALUE_13 = 13;
        int VALUE_10 = 10;
        @Deprecated
        int VALUE_9 = 9;
        int VALUE_8 = 8;
        int VALUE_2 = 2;
        @Deprecated
        int VALUE_7 = 7;
    }
    /**
     * Eighteen values between 1 and 27 with gaps. For example, 3, 9 to 11, 13, 14, 18, 19 and 24
     * have no name, so the largest value is not a count of the members.
     */
    interface IntCodesS {
        int VALUE_21 = 21;
        int VALUE_15 = 15;
        int VALUE_25 = 25;
        int VALUE_16 = 16;
        int VALUE_6 = 6;
        int VALUE_23 = 23;
        int VALUE_2 = 2;
        int VALUE_7 = 7;
        int VALUE_20 = 20;
        int VALUE_5 = 5;
        int VALUE_17 = 17;
        int VALUE_12 = 12;
        int VALUE_26 = 26;
        int VALUE_4 = 4;
        int VALUE_8 = 8;
        int VALUE_1 = 1;
        int VALUE_27 = 27;
        int VALUE_22 = 22;
    }
    /**
     * Twelve values from 3 to 23. There is nothing between 13 and 22, and 1, 2 and 4 are absent.
     */
    interface IntCodesT {
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_8 = 8;
        int VALUE_5 = 5;
        int VALUE_22 = 22;
        int VALUE_7 = 7;
        int VALUE_23 = 23;
        int VALUE_11 = 11;
        int VALUE_6 = 6;
        int VALUE_10 = 10;
        int VALUE_3 = 3;
        int VALUE_9 = 9;
    }
    /**
     * Initializing this interface runs all 24 decode calls in declaration order, even if only one
     * key is read. A failure in any one of them fails the whole interface.
     */
    interface StringGroupC {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Still computed at initialization like its neighbours. Deprecation only adds a
         * compile-time warning where it is used.
         */
        @Deprecated
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Its key1 and key2 are independent of same-named fields in other groups. Each group is
     * initialized on its own first access.
     */
    interface ConstantsGroupC {
        String key1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Has the same two member names as ConstantsGroupA. A simple name therefore resolves to
     * whichever interface is in scope, so qualify these keys when more than one group is visible.
     */
    interface StringGroupE {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Eighteen keys, all decoded together when any one of them is first read. The cost and any
     * decode failure come at that first access, not at program start.
     */
    interface StringGroupF {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
