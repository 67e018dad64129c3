package com.braletor.wallpadimap;

/**
 * Result callback of an iMAP request; the imap clients call it on the main thread once the reply
 * has been checked.
 */
public interface RetProci {
	void ProcSuccess();

	void ProcError();

	void ProcDoing();
}
