// Stand-in for Forge's LogicalSide: client or server.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
