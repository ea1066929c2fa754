package be.mc.woutwoot.MirrorMaster;

//The different ways a user can mirror
public enum Mirroring
{
	None, XMirroring, ZMirroring, CrossMirroring
}
