// Stand-in for Architectury's physical side (Env).
package dev.architectury.utils;

public enum Env {
	CLIENT, SERVER
}
