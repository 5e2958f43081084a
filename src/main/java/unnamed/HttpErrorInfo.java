/*
 * Holds the state of one HTTP request outcome in mutable fields with paired getters and setters,
 * maps a numeric status code to a level, and formats a code as text. Every accessor wraps its
 * single read or write in a timing block: it reads System.currentTimeMillis before and after, and
 * prints the elapsed millis followed by a StringDecoder result only when that difference exceeds a
 * fixed long constant. classifyStatus calls setCode and then setLevel, so code and level are
 * written together, while category keeps whatever setCategory last stored. The getters at the end
 * return existing fields under other names, so a value stored under one name reappears under
 * another; for example, setEndpoint feeds getUrl and setThreshold feeds getResponseSize.
 */
package unnamed;

public class HttpErrorInfo {

  /**
   * toCodeString renders this value as "-1" through String.valueOf, which is the same text its
   * general branch would produce for -1.
   */
  public static final int CODE_ABSENT = -1;

  /**
   * This is the only code that toCodeString does not render as its own digits; for it,
   * toCodeString returns a StringDecoder result instead.
   */
  public static final int CODE_UNKNOWN = -2;

  /**
   * classifyStatus assigns this level for 501, 502, 503, 504, 506 and 507.
   */
  public static final int CATEGORY_TRANSIENT = 1;

  /**
   * classifyStatus assigns this level for 500, 505 and 509.
   */
  public static final int CATEGORY_GATEWAY = 2;

  /**
   * classifyStatus assigns this level for any code of 1000 or more, for example 1001 or 2500.
   */
  public static final int CATEGORY_VENDOR = 3;

  public static final int CATEGORY_FALLBACK = 4;

  /**
   * This constant has the same value, 2, as CATEGORY_GATEWAY, so a stored level of 2 compares
   * equal to both and cannot tell them apart.
   */
  public static final int CATEGORY_SERVER_FAULT = 2;

  /**
   * This constant has the same value, 4, as CATEGORY_FALLBACK; classifyStatus uses this name for
   * its final else branch.
   */
  public static final int CATEGORY_DEFAULT = 4;

  /**
   * getMethod returns this field as well as getMimeType.
   */
  private String mimeType;

  private String suggestion;

  private double weight;

  /**
   * getUrl returns this field as well as getEndpoint.
   */
  private String endpoint;

  private String body;

  private String tag;

  private boolean recoverable;

  /**
   * getResponseSize returns this field as well as getThreshold.
   */
  private int threshold;

  /**
   * This field is boxed and may be null; while it is null, getElapsedTime returns -1. It is
   * separate from endTime, which getDuration and getResponseTime read instead.
   */
  private Long finishTime;

  /**
   * This field is boxed, so it can hold null as well as true or false; getAccepted returns it
   * unchanged, and a caller that unboxes a null value gets a NullPointerException.
   */
  private Boolean accepted;

  /**
   * This field defaults to 0 until setEndTime runs; getDuration and getResponseTime read it.
   */
  private long endTime;

  private String source;

  private int errorCount;

  private String note;

  /**
   * setCode and classifyStatus write this field; toCodeString never reads it and formats only its
   * argument.
   */
  private int code;

  private double score;

  private int priority;

  private String locale;

  private double progress;

  private int size;

  /**
   * This field is independent of level: classifyStatus never writes it, and only setCategory
   * changes it.
   */
  private int category;

  private int severity;

  private String path;

  /**
   * getRedirectUrl returns this field as well as getLabel.
   */
  private String label;

  private int attempts;

  /**
   * getRetryCount returns this field; the attempts field is separate and is exposed only through
   * getAttempts.
   */
  private int retryLimit;

  /**
   * This field is the shared base for getDuration and getElapsedTime. Left at its default of 0,
   * those results equal the end value itself.
   */
  private long startTime;

  private String host;

  private String message;

  private String title;

  private long backoffMillis;

  private String detail;

  /**
   * getRedirectHost returns this field; the host field is not involved.
   */
  private String reason;

  /**
   * After classifyStatus this field holds 1, 2, 3 or 4, but setLevel stores any int it is given.
   */
  private int level;

  private boolean fromCache;

  /**
   * These private constants hold the same numbers as the public levels (3 as VENDOR, 4 as DEFAULT,
   * 2 as GATEWAY, 1 as TRANSIENT); classifyStatus reads only the public names.
   */
  private static final int CATEGORY_LARGE_CODE = 3;

  private static final int CATEGORY_UNKNOWN = 4;

  private static final int CATEGORY_UPSTREAM = 2;

  private static final int CATEGORY_RETRY = 1;

  /**
   * The method formats the parameter, not the stored code: 503 gives "503", -1 gives "-1", and -2
   * gives decoded text. Each of the three branches repeats the timing block before it returns, so
   * every path is timed.
   */
  public String toCodeString(int code) {
    // This local variable shadows the field of the same name, so the timing arithmetic in this and
    // every other accessor uses only clock readings and never the stored times.
    long startTime = System.currentTimeMillis();
    if (code == CODE_UNKNOWN) {
      String result = StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis();
      // The elapsed millis and the decoded text are printed only when the difference exceeds the
      // constant; the return value is the same whether or not anything is printed.
      if (endTime - startTime > 1712717569201L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    } else if (code == CODE_ABSENT) {
      String result = String.valueOf(CODE_ABSENT);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1712717569201L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    } else {
      // General case: 404 gives "404", and 0 gives "0".
      String result = String.valueOf(code);
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1712717569201L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }
  }

  public void setCode(int code) {
    long startTime = System.currentTimeMillis();
    // The code is stored without checks, so negative codes and codes above 999 are kept as given;
    // classifyStatus depends on this store to record the code before it sets the level.
    this.code = code;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // Stores the code and derives the level from it: 1 or 2 for the listed 5xx codes, 3 for codes of 1000 and above, else 4.
  public void classifyStatus(int code) {
    long startTime = System.currentTimeMillis();
    // The code is stored before the branch runs, so afterwards getCode and getLevel reflect the
    // same input. Traces: 502 gives level 1, 500 gives 2, 1200 gives 3, 404 gives 4, and 508 gives
    // 4 because it is in neither list.
    setCode(code);
    // The two lists do not overlap and both lie below 1000, so the order of the first two branches
    // does not change any outcome. The check for 1000 and above is reached only after both lists
    // fail.
    if (code == 503 || code == 501 || code == 502 || code == 504 || code == 507 || code == 506) {
      setLevel(CATEGORY_TRANSIENT);
    } else if (code == 505 || code == 509 || code == 500) {
      setLevel(CATEGORY_GATEWAY);
    } else if (code >= 1000) {
      setLevel(CATEGORY_VENDOR);
    } else {
      // This branch covers all remaining codes, including 4xx codes, 508, and the negative values
      // CODE_ABSENT and CODE_UNKNOWN.
      setLevel(CATEGORY_DEFAULT);
    }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setLevel(int level) {
    long startTime = System.currentTimeMillis();
    // No range check is made here; only classifyStatus limits the level to 1 to 4.
    this.level = level;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public double getWeight() {
    long startTime = System.currentTimeMillis();
    double result = weight;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Only getHost returns this value; getRedirectHost reads reason instead.
   */
  public void setHost(String host) {
    long startTime = System.currentTimeMillis();
    this.host = host;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setTitle(String title) {
    long startTime = System.currentTimeMillis();
    this.title = title;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getUrl returns the value stored here.
   */
  public void setEndpoint(String endpoint) {
    long startTime = System.currentTimeMillis();
    this.endpoint = endpoint;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getLevel() {
    long startTime = System.currentTimeMillis();
    int result = level;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getMimeType() {
    long startTime = System.currentTimeMillis();
    String result = mimeType;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getLabel() {
    long startTime = System.currentTimeMillis();
    String result = label;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public int getSeverity() {
    long startTime = System.currentTimeMillis();
    int result = severity;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setTag(String tag) {
    long startTime = System.currentTimeMillis();
    this.tag = tag;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public double getProgress() {
    long startTime = System.currentTimeMillis();
    double result = progress;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setSource(String source) {
    long startTime = System.currentTimeMillis();
    this.source = source;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getErrorMessage returns the value stored here as well as getMessage.
   */
  public void setMessage(String message) {
    long startTime = System.currentTimeMillis();
    this.message = message;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Passing null is allowed, and it makes getElapsedTime return -1 until a value is set again.
   */
  public void setFinishTime(Long finishTime) {
    long startTime = System.currentTimeMillis();
    this.finishTime = finishTime;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getSuggestion() {
    long startTime = System.currentTimeMillis();
    String result = suggestion;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setWeight(double weight) {
    long startTime = System.currentTimeMillis();
    this.weight = weight;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getRedirectUrl returns the value stored here.
   */
  public void setLabel(String label) {
    long startTime = System.currentTimeMillis();
    this.label = label;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getAttempts() {
    long startTime = System.currentTimeMillis();
    int result = attempts;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The result is the stored end time minus the stored start time. With start 1000 and end 1250 it
   * returns 250; with neither set it returns 0; with only the end set it returns the end value;
   * and it is negative if the end is earlier than the start.
   */
  public long getDuration() {
    long startTime = System.currentTimeMillis();
    // Writing this.startTime is required because the local startTime holds the current clock; at
    // this point the name endTime still refers to the field, since the local of that name is
    // declared on the next line.
    long result = this.endTime - this.startTime;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getEndpoint() {
    long startTime = System.currentTimeMillis();
    String result = endpoint;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The field is a primitive, so this returns false until setRecoverable has been called.
   */
  public boolean getRecoverable() {
    long startTime = System.currentTimeMillis();
    boolean result = recoverable;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public long getBackoffMillis() {
    long startTime = System.currentTimeMillis();
    long result = backoffMillis;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * This is the only writer of category; classifyStatus sets level, not category.
   */
  public void setCategory(int category) {
    long startTime = System.currentTimeMillis();
    this.category = category;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public long getStartTime() {
    long startTime = System.currentTimeMillis();
    // Writing this.startTime is needed here; the plain name would return the clock reading taken
    // on the line above.
    long result = this.startTime;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * This can return null, because the field is boxed and setFinishTime accepts null.
   */
  public Long getFinishTime() {
    long startTime = System.currentTimeMillis();
    Long result = finishTime;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getBody() {
    long startTime = System.currentTimeMillis();
    String result = body;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * getRedirectHost returns the value stored here.
   */
  public void setReason(String reason) {
    long startTime = System.currentTimeMillis();
    this.reason = reason;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getMethod returns the value stored here.
   */
  public void setMimeType(String mimeType) {
    long startTime = System.currentTimeMillis();
    this.mimeType = mimeType;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setNote(String note) {
    long startTime = System.currentTimeMillis();
    this.note = note;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getSize() {
    long startTime = System.currentTimeMillis();
    int result = size;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getTitle() {
    long startTime = System.currentTimeMillis();
    String result = title;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public double getScore() {
    long startTime = System.currentTimeMillis();
    double result = score;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setRecoverable(boolean recoverable) {
    long startTime = System.currentTimeMillis();
    this.recoverable = recoverable;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getRequestSize returns the value stored here.
   */
  public void setSize(int size) {
    long startTime = System.currentTimeMillis();
    this.size = size;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getNote() {
    long startTime = System.currentTimeMillis();
    String result = note;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setDetail(String detail) {
    long startTime = System.currentTimeMillis();
    this.detail = detail;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getDetail() {
    long startTime = System.currentTimeMillis();
    String result = detail;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setSuggestion(String suggestion) {
    long startTime = System.currentTimeMillis();
    this.suggestion = suggestion;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setBody(String s) {
    long startTime = System.currentTimeMillis();
    this.body = s;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getSource() {
    long startTime = System.currentTimeMillis();
    String result = source;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getMessage() {
    long startTime = System.currentTimeMillis();
    String result = message;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public long getEndTime() {
    long startTime = System.currentTimeMillis();
    // The local endTime is not declared until the next line, so the name here refers to the field.
    // Declaring the local first would make the method return a clock reading instead of the stored
    // value.
    long result = endTime;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setBackoffMillis(long backoffMillis) {
    long startTime = System.currentTimeMillis();
    this.backoffMillis = backoffMillis;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The count is stored as given; no shown method increments it or compares it with retryLimit or
   * threshold.
   */
  public void setErrorCount(int errorCount) {
    long startTime = System.currentTimeMillis();
    this.errorCount = errorCount;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setProgress(double progress) {
    long startTime = System.currentTimeMillis();
    this.progress = progress;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setScore(double score) {
    long startTime = System.currentTimeMillis();
    this.score = score;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getThreshold() {
    long startTime = System.currentTimeMillis();
    int result = threshold;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public int getErrorCount() {
    long startTime = System.currentTimeMillis();
    int result = errorCount;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * getResponseSize returns the value stored here.
   */
  public void setThreshold(int threshold) {
    long startTime = System.currentTimeMillis();
    this.threshold = threshold;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getCode() {
    long startTime = System.currentTimeMillis();
    int result = code;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getPath() {
    long startTime = System.currentTimeMillis();
    String result = path;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public Boolean getAccepted() {
    long startTime = System.currentTimeMillis();
    Boolean result = accepted;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setPath(String path) {
    long startTime = System.currentTimeMillis();
    this.path = path;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getNetworkType returns the value stored here.
   */
  public void setLocale(String locale) {
    long startTime = System.currentTimeMillis();
    this.locale = locale;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setSeverity(int severity) {
    long startTime = System.currentTimeMillis();
    this.severity = severity;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setEndTime(long endTime) {
    long startTime = System.currentTimeMillis();
    this.endTime = endTime;
    // The local is named endTime2 because the parameter already uses the name endTime, and
    // this.endTime is how the field is written.
    long endTime2 = System.currentTimeMillis();
    if (endTime2 - startTime > 1712717569201L) {
      System.out.println((endTime2 - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setFromCache(boolean fromCache) {
    long startTime = System.currentTimeMillis();
    this.fromCache = fromCache;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The method uses finishTime, not endTime, so it can differ from getDuration. With finishTime
   * 1500 and start 1000 it returns 500; while finishTime is null it returns -1.
   */
  public long getElapsedTime() {
    long startTime = System.currentTimeMillis();
    long result;
    // The null check must come first, because the subtraction unboxes finishTime and would throw a
    // NullPointerException when it is null.
    if (finishTime != null) {
      result = finishTime - this.startTime;
    } else {
      result = -1;
    }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setAccepted(Boolean accepted) {
    long startTime = System.currentTimeMillis();
    this.accepted = accepted;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * getRetryCount returns the value stored here.
   */
  public void setRetryLimit(int retryLimit) {
    long startTime = System.currentTimeMillis();
    this.retryLimit = retryLimit;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getReason() {
    long startTime = System.currentTimeMillis();
    String result = reason;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public boolean getFromCache() {
    long startTime = System.currentTimeMillis();
    boolean result = fromCache;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The value stored here is read only by getAttempts; getRetryCount does not read it.
   */
  public void setAttempts(int attempts) {
    long startTime = System.currentTimeMillis();
    this.attempts = attempts;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setPriority(int priority) {
    long startTime = System.currentTimeMillis();
    this.priority = priority;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public String getHost() {
    long startTime = System.currentTimeMillis();
    String result = host;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getLocale() {
    long startTime = System.currentTimeMillis();
    String result = locale;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public void setStartTime(long l) {
    long startTime = System.currentTimeMillis();
    // The parameter is named l, so the field is written through this.startTime while the local
    // startTime holds the clock reading.
    this.startTime = l;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getPriority() {
    long startTime = System.currentTimeMillis();
    int result = priority;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public int getRetryLimit() {
    long startTime = System.currentTimeMillis();
    int result = retryLimit;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public int getCategory() {
    long startTime = System.currentTimeMillis();
    int result = category;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569202L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getTag() {
    long startTime = System.currentTimeMillis();
    String result = tag;
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1712717569201L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  // The request record as ReportBuilder.putEventFields reads it: the fields AdRequestController fills
  // (position key, strategy id, status code, virtual position, start/end time, chain result, retries).
  public String getUrl() {
    // Each alias delegates to a timed getter, so one call runs exactly one timing block; renaming
    // or removing the underlying getter changes the alias as well.
    return getEndpoint();
  }

  public String getMethod() {
    // The value returned here is whatever setMimeType last stored.
    return getMimeType();
  }

  public int getStatusCode() {
    // The value returned here is the code last written by setCode or classifyStatus, not the level
    // derived from it.
    return getCode();
  }

  public String getErrorMessage() {
    return getMessage();
  }

  public String getRedirectUrl() {
    // The value returned here is whatever setLabel last stored.
    return getLabel();
  }

  public String getRedirectHost() {
    // The value returned here comes from the reason field, so setHost has no effect on it.
    return getReason();
  }

  public long getRequestTime() {
    // The value returned here is the stored start time, defaulting to 0, which is the same base
    // getDuration subtracts from.
    return getStartTime();
  }

  public long getResponseTime() {
    // The value returned here is the stored endTime, not finishTime, so it is 0 until setEndTime
    // runs, even if setFinishTime was called.
    return getEndTime();
  }

  public int getRequestSize() {
    return getSize();
  }

  public int getResponseSize() {
    // The value returned here is whatever setThreshold last stored; setSize feeds getRequestSize,
    // not this.
    return getThreshold();
  }

  public String getNetworkType() {
    // The value returned here is whatever setLocale last stored.
    return getLocale();
  }

  public int getRetryCount() {
    // The value returned here is retryLimit, so updating attempts through setAttempts does not
    // change it.
    return getRetryLimit();
  }
}
