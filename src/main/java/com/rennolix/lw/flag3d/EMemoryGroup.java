package com.rennolix.lw.flag3d;

/**
 * Heap size groups, picked from the VM's heap limit in Flag3DLWActivity.
 */
public enum EMemoryGroup {
	LOW, MEDIUM, HIGH
}
