/*
 * Tracks how long the timer runs and keeps the running total in preferences. start() marks an
 * uptime instant and schedules run() one minute later on a dedicated handler thread. Each run()
 * credits a full minute, saves it and starts the next interval. pause() credits only the partial
 * interval and cancels the pending run(). getTotalMs() adds the live interval to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class ForegroundTimer implements TimerCallbacks, Runnable
{
	private static final String storageKey = StringDecoder.decode(new byte[] {51, -104, 66, 83, 63, -126, 81, 74, -52, -98}, new byte[] {73, -40, 126, -7, 88, 120, 10, -92, 120, 86, -44, 1, 66, 116, -14, 55, 63, -13, 105, 104, -29, -66, 10, 119, -21, -49, -91, -26, -75, 95, 82, -34, SceneTypes.PARTY, -109, 53, -53, 60, -105, 12, 12, -29});
	/**
	 * Serves both as the run() period and as the cutoff in pause(). For example, 45000 ms elapsed
	 * at pause is added there.
	 */
	private static final int maxIntervalMs = 60_000;

	private TimerHandler handler;
	/**
	 * Uptime mark of the current interval, where 0 means not counting.
	 */
	private long startedAt;

	/**
	 * Loaded once in the constructor, then grown and written back by addElapsed().
	 */
	private long totalMs;

	public static class SingletonHolder
	{
		private static final ForegroundTimer instance = new ForegroundTimer();

		private SingletonHolder() {}

		public static ForegroundTimer getInstance()
		{
			return instance;
		}
	}

	public static ForegroundTimer getInstance()
	{
		return SingletonHolder.getInstance();
	}

	private ForegroundTimer()
	{
		totalMs = PreferenceStore.openTertiary(AppUtils3.getAppContext()).getLong(storageKey, 0);

		HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[] {-34, -73, 25, 95, 34, -35, 65, 86, -51, -21, 8, 64}, new byte[] {-90, -45, 57, 47, 79, -91, 40, 117, -78, -113, 83, 107, 105, -68, 70, 58, -37, -128, 94, -20, -120, -36, 105, 91, -88, -112, 50, 80}));
		thread.start();

		// run() and its preference writes execute on this thread, not the caller's.
		handler = new TimerHandler(thread.getLooper());
	}

	private void addElapsed(long elapsedMs)
	{
		PreferenceStore	prefs = PreferenceStore.openTertiary(AppUtils3.getAppContext());

		prefs.putLong(storageKey, totalMs += elapsedMs);
		prefs.commit2();
	}

	public long getTotalMs()
	{
		// For example, a stored 120000 plus 30000 since the mark gives 150000.
		long elapsed = (startedAt != 0) ? SystemClock.uptimeMillis() - startedAt : 0;
		return PreferenceStore.openTertiary(AppUtils3.getAppContext()).getLong(storageKey, 0) + elapsed;
	}

	@Override
	public void start()
	{
		startedAt = SystemClock.uptimeMillis();
		handler.postDelayed(this, maxIntervalMs);
    }
	
	@Override
	public void release()
	{
		pause();
	}

	@Override
	public void pause()
	{
		if (startedAt != 0)
		{
			long elapsed = SystemClock.uptimeMillis() - startedAt;

			// Cleared before crediting so a repeated pause adds nothing.
			startedAt = 0;

			// Intervals of a full minute or more are already counted by run()
			if (elapsed < maxIntervalMs)
				addElapsed(elapsed);
		}

		handler.removeCallbacks(this);
    }

	@Override
	public void resume()
	{
		start();
	}

	@Override
	public void run()
	{
		// Reset so that start() begins measuring the next interval from now.
		startedAt = 0;
		addElapsed(maxIntervalMs);
		start();
	}

	public static class TimerHandler extends Handler
	{
		public TimerHandler(Looper looper)
		{
			super(looper);
		}
	}
}
