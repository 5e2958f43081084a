/*
 * Compares the app's channel string from AppBootstrap2.getAppChannel with values from the host
 * config and with a decoded constant, to decide which environment the app runs in. The top-level
 * checks each test one match, and EnvValidator combines them. isValidEnv asks whether the channel
 * equals the scene name or the cache dir. isInvalidEnv asks whether it equals the scene name or
 * the constant, and isBlockedRange adds a numeric range test. Values are read fresh on every call,
 * no state is kept, and getAppChannel must not return null, since each check calls equals on it.
 */
package unnamed;

public class StateChecks {

	/**
	 * True only when the channel and the host config's scene name match exactly, case included.
	 */
	public static boolean isPrimaryEnv() {
		long startTime = System.currentTimeMillis();
		if (AppBootstrap2.getAppChannel().equals(
				AppBootstrap2.getHostConfig().getSceneName())) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return true;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569317L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return false;
	}

	/**
	 * Compares the channel with the value from getCacheDir using plain string equality, so it must
	 * match character for character.
	 */
	public static boolean isSecondaryEnv() {
		long startTime = System.currentTimeMillis();
		if (AppBootstrap2.getAppChannel().equals(
				AppBootstrap2.getHostConfig().getCacheDir())) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return true;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569317L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return false;
	}

	/**
	 * Unlike the two checks above, this compares against a fixed decoded constant instead of a
	 * host config value.
	 */
	public static boolean isTertiaryEnv() {
		long startTime = System.currentTimeMillis();
		if (AppBootstrap2.getAppChannel().equals(
				StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed + StringDecoder.decode(new byte[] {},
						new byte[] {}));
			return true;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1712717569317L)
			System.out.println(elapsed + StringDecoder.decode(new byte[] {},
					new byte[] {}));
		return false;
	}

	public static class EnvValidator {

		/**
		 * Equivalent to isPrimaryEnv() || isSecondaryEnv(), computed inline with a single read of
		 * the host config.
		 */
		public static boolean isValidEnv() {
			long startTime = System.currentTimeMillis();
			String currentEnv = AppBootstrap2.getAppChannel();
			AdConfig4 config = AppBootstrap2.getHostConfig();
			if (!currentEnv.equals(config.getCacheDir())
					&& !currentEnv.equals(config.getSceneName())) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1712717569317L)
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[] {},
									new byte[] {}));
				return false;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[] {},
								new byte[] {}));
			return true;
		}

		/**
		 * True when the channel equals the scene name or the decoded constant, which is
		 * isPrimaryEnv() || isTertiaryEnv(); false for any other channel.
		 */
		public static boolean isInvalidEnv() {
			long startTime = System.currentTimeMillis();
			String apkChannel = AppBootstrap2.getAppChannel();
			if (!apkChannel.equals(AppBootstrap2.getHostConfig()
					.getSceneName())
					&& !apkChannel
							.equals(StringDecoder.decode(
									new byte[] {},
									new byte[] {}))) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1712717569317L)
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[] {},
									new byte[] {}));
				return false;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[] {},
								new byte[] {}));
			return true;
		}

		/**
		 * Returns false only when the channel is not primary and parses to an integer from 61 to
		 * 72 inclusive: "65" gives false, while "60", "73" or "abc" give true.
		 */
		public static boolean isBlockedRange() {
			long startTime = System.currentTimeMillis();
			String channel = AppBootstrap2.getAppChannel();
			// a non-numeric channel is treated as 0
			int numericChannel = 0;
			try {
				// parseInt accepts a leading '+' or '-', while whitespace or a fractional value
				// makes it fail and leaves 0, which lies outside the range.
				numericChannel = Integer.parseInt(channel);
			} catch (Exception e) {
			}
			// The primary check runs first, so a primary channel returns true even when it is a
			// number inside the range.
			if (isPrimaryEnv()) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1712717569317L)
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[] {},
									new byte[] {}));
				return true;
			}
			if (numericChannel >= 61 && numericChannel <= 72) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1712717569317L)
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[] {},
									new byte[] {}));
				return false;
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[] {},
								new byte[] {}));
			return true;
		}

		public static boolean isEnabled() {
			// Reads no state and always returns true.
			long startTime = System.currentTimeMillis();
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1712717569317L)
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[] {},
								new byte[] {}));
			return true;
		}
	}
}
