// Stand-in for Minecraft's Abilities: whether a player may fly and is flying.
package net.minecraft.world.entity.player;

public class Abilities {

    /** mayfly */
    public boolean f_35936_;

    /** flying */
    public boolean f_35935_;

    /** instabuild: set for a player in creative mode */
    public boolean f_35937_;
}
