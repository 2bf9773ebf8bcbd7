// Stand-in for NeoForge's ModConfigSpec: a value outside its range or missing gives its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ModConfigSpec {
	private UnmodifiableConfig config;
	public void acceptConfig(UnmodifiableConfig config) { this.config = config; }
	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		/**
		 * Drops the comment, which NeoForge writes into the config file.
		 */
		public Builder comment(String comment) { return this; }
		public LongValue defineInRange(String path, long defaultValue, long min, long max) {
			return new LongValue(new Range(spec, path, defaultValue, min, max));
		}
		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return new IntValue(new Range(spec, path, defaultValue, min, max));
		}
		public ModConfigSpec build() { return spec; }
	}
	record Range(ModConfigSpec spec, String path, long defaultValue, long min, long max) {
		long get() {
			Object raw = spec.config.get(path);
			long value = raw instanceof Integer || raw instanceof Long ? ((Number) raw).longValue() : defaultValue;
			return value < min || value > max ? defaultValue : value;
		}
	}
	public record LongValue(Range range) { public Long get() { return range.get(); } }
	public record IntValue(Range range) { public Integer get() { return (int) range.get(); } }
}
