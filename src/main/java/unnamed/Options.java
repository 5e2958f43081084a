/*
 * Holds a fixed set of configuration values (a key, four pluggable objects, six flags and a size)
 * that callers create through OptionsBuilder and then read through instance getters.
 * Options.builder(key) starts a builder whose fields carry defaults, and chained with* calls
 * overwrite them. build() creates an Options through the private constructor and copies every
 * builder field into it by calling the public static setters. Each static setter writes one field
 * of the given instance and returns the value it was given, so the same setters can also change an
 * already built instance. No value is checked or converted on its way from builder to getter.
 */
package unnamed;

// Every accessor times its own body and prints the elapsed time only when it exceeds the threshold.
public final class Options {

  /**
   * Identifies the options; it is the only value supplied when the builder is created, and build()
   * copies it unchanged.
   */
  private String key;
  private Handler2 handler;
  private Converter converter;
  /**
   * When build() is used, the flags take the builder's initial values: true for compress,
   * writeThrough, closeOnExit, enabled and sync, and false for strict.
   */
  private boolean compress;
  private boolean writeThrough;
  private boolean closeOnExit;
  private boolean enabled;
  private boolean sync;
  private Formatter formatter;
  private Resolver resolver;
  private boolean strict;
  /**
   * Zero unless withMaxSize was called; any int, including a negative one, is stored as given.
   */
  private int maxSize;

  /**
   * Static rather than an instance method so that build() can fill a fresh instance. It returns
   * the argument, not the previous value, so the result says nothing about what was replaced. A
   * null options argument makes the field write throw NullPointerException.
   */
  public static boolean setEnabled(Options options, boolean enabled) {long start = System.currentTimeMillis();
    options.enabled = enabled;
    long elapsed = System.currentTimeMillis() - start;
    // The clock is read before and after the body, and the message built by StringDecoder.decode
    // is appended to the elapsed count. It goes to standard output only when the difference is
    // above this constant; a clock moved backwards gives a negative difference, which never
    // prints.
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return enabled;
  }

  /**
   * Sole public way to get an Options, since the constructor is private; the key is fixed here
   * because the builder offers no method to change it.
   */
  public static OptionsBuilder builder(String key) {long start = System.currentTimeMillis();
    OptionsBuilder builder = new OptionsBuilder(key);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return builder;
  }

  public static boolean setWriteThrough(Options options, boolean writeThrough) {long start = System.currentTimeMillis();
    options.writeThrough = writeThrough;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return writeThrough;
  }

  /**
   * Reference setters accept null; build() passes null for any of resolver, formatter, converter
   * and handler that was not set on the builder.
   */
  public static Resolver setResolver(Options options, Resolver resolver) {long start = System.currentTimeMillis();
    options.resolver = resolver;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return resolver;
  }

  /**
   * Can replace the key on a built instance even though the builder keeps its copy final.
   */
  public static String setKey(Options options, String key) {long start = System.currentTimeMillis();
    options.key = key;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return key;
  }

  public static Formatter setFormatter(Options options, Formatter formatter) {long start = System.currentTimeMillis();
    options.formatter = formatter;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return formatter;
  }

  public static Handler2 setHandler(Options options, Handler2 handler) {long start = System.currentTimeMillis();
    options.handler = handler;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return handler;
  }

  /**
   * Stores maxSize unchanged; for example, setMaxSize(o, -1) returns -1, and getMaxSize() on o
   * then returns -1.
   */
  public static int setMaxSize(Options options, int maxSize) {long start = System.currentTimeMillis();
    options.maxSize = maxSize;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return maxSize;
  }

  public static boolean setCompress(Options options, boolean compress) {long start = System.currentTimeMillis();
    options.compress = compress;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return compress;
  }

  public static Converter setConverter(Options options, Converter converter) {long start = System.currentTimeMillis();
    options.converter = converter;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return converter;
  }

  public static boolean setSync(Options options, boolean sync) {long start = System.currentTimeMillis();
    options.sync = sync;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return sync;
  }

  public static boolean setStrict(Options options, boolean strict) {long start = System.currentTimeMillis();
    options.strict = strict;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return strict;
  }

  public static boolean setCloseOnExit(Options options, boolean closeOnExit) {long start = System.currentTimeMillis();
    options.closeOnExit = closeOnExit;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return closeOnExit;
  }

  /**
   * Each getter reads its field into a local first, so the timing check runs after the read and
   * the value read is the one returned.
   */
  public String getKey() {long start = System.currentTimeMillis();
    String value = key;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getWriteThrough() {long start = System.currentTimeMillis();
    boolean value = writeThrough;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  /**
   * Returns the reference stored by build() or by a later setConverter, which is the same object
   * the builder held, not a copy.
   */
  public Converter getConverter() {long start = System.currentTimeMillis();
    Converter value = converter;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getSync() {long start = System.currentTimeMillis();
    boolean value = sync;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getCloseOnExit() {long start = System.currentTimeMillis();
    boolean value = closeOnExit;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public int getMaxSize() {long start = System.currentTimeMillis();
    int value = maxSize;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public Formatter getFormatter() {long start = System.currentTimeMillis();
    Formatter value = formatter;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getStrict() {long start = System.currentTimeMillis();
    boolean value = strict;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getEnabled() {long start = System.currentTimeMillis();
    boolean value = enabled;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public Resolver getResolver() {long start = System.currentTimeMillis();
    Resolver value = resolver;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public Handler2 getHandler() {long start = System.currentTimeMillis();
    Handler2 value = handler;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  public boolean getCompress() {long start = System.currentTimeMillis();
    boolean value = compress;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1712717574612L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    return value;
  }

  /**
   * Private so that instances come only from OptionsBuilder.build(); the fields hold Java defaults
   * until the setters run.
   */
  private Options() {}

  /**
   * Collects values before an Options exists; it is static nested so it can be created without an
   * Options instance and can still call the private Options constructor.
   */
  public static class OptionsBuilder {

    /**
     * Final: set once in the constructor and never changed by any with* method.
     */
    private final String key;
    private Resolver resolver;
    private Formatter formatter;
    private Converter converter;
    private Handler2 handler;
    /**
     * These defaults reach the built object unless overridden: five flags start true, strict
     * starts false, maxSize stays 0 and the four references stay null.
     */
    private boolean closeOnExit = true;
    private boolean sync = true;
    private boolean compress = true;
    private boolean writeThrough = true;
    private boolean enabled = true;
    private boolean strict = false;
    private int maxSize;

    /**
     * Private, so builders come only from Options.builder(key); a null key is stored as is.
     */
    private OptionsBuilder(String key) {
      this.key = key;
    }

    /**
     * Each with* method overwrites one pending value and returns this, so calls chain and a later
     * call for the same field wins; for example, withSync(false).withSync(true) leaves sync true.
     */
    public OptionsBuilder withSync(boolean sync) {long start = System.currentTimeMillis();
      this.sync = sync;
      long elapsed = System.currentTimeMillis() - start;
      // Same timing check as in Options, but compared with a constant one smaller than the one the
      // Options methods use.
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withConverter(Converter converter) {long start = System.currentTimeMillis();
      this.converter = converter;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    /**
     * No range check here either; build() copies the value as it stands.
     */
    public OptionsBuilder withMaxSize(int maxSize) {long start = System.currentTimeMillis();
      this.maxSize = maxSize;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    /**
     * Can be called more than once; each call makes a new Options from the builder's current
     * values, so changing the builder afterwards does not touch instances already built.
     */
    public Options build() {long start = System.currentTimeMillis();
      Options options = new Options();
      // Copies all twelve fields through the static setters, whose return values are ignored;
      // their order does not matter because each writes a different field. Example:
      // builder("k").withMaxSize(10).withStrict(true).build() yields key "k", maxSize 10, strict
      // true, the other five flags true and a null resolver, formatter, converter and handler.
      setResolver(options, resolver);
      setFormatter(options, formatter);
      setCloseOnExit(options, closeOnExit);
      setSync(options, sync);
      setCompress(options, compress);
      setEnabled(options, enabled);
      setWriteThrough(options, writeThrough);
      setMaxSize(options, maxSize);
      setStrict(options, strict);
      setKey(options, key);
      setConverter(options, converter);
      setHandler(options, handler);
      long elapsed = System.currentTimeMillis() - start;
      // The elapsed time here includes the twelve setter calls, each of which also runs its own
      // timing check.
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return options;
    }

    public OptionsBuilder withWriteThrough(boolean writeThrough) {long start = System.currentTimeMillis();
      this.writeThrough = writeThrough;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withEnabled(boolean enabled) {long start = System.currentTimeMillis();
      this.enabled = enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    /**
     * Passing null clears a handler set by an earlier call, and build() then stores null.
     */
    public OptionsBuilder withHandler(Handler2 handler) {long start = System.currentTimeMillis();
      this.handler = handler;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withCloseOnExit(boolean closeOnExit) {long start = System.currentTimeMillis();
      this.closeOnExit = closeOnExit;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withFormatter(Formatter formatter) {long start = System.currentTimeMillis();
      this.formatter = formatter;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withResolver(Resolver resolver) {long start = System.currentTimeMillis();
      this.resolver = resolver;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    public OptionsBuilder withCompress(boolean compress) {long start = System.currentTimeMillis();
      this.compress = compress;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }

    /**
     * strict is the only flag that defaults to false, so this call is needed only to turn it on.
     */
    public OptionsBuilder withStrict(boolean strict) {long start = System.currentTimeMillis();
      this.strict = strict;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717574611L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
      return this;
    }
  }
}
