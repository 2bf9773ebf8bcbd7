// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf {
	private final ByteBuf source;
	public RegistryFriendlyByteBuf(ByteBuf source) { this.source = source; }
	public RegistryFriendlyByteBuf writeVarLong(long value) {
		while ((value & ~0x7FL) != 0) {
			source.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		source.writeByte((int) value);
		return this;
	}
	/**
	 * No length limit here; Minecraft throws once a VarLong passes ten bytes.
	 */
	public long readVarLong() {
		long value = 0;
		int shift = 0;
		byte b;
		do {
			b = source.readByte();
			value |= (long) (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		return value;
	}
	public RegistryFriendlyByteBuf writeEnum(Enum<?> value) { return writeVarLong(value.ordinal()); }
	public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[(int) readVarLong()]; }
}
