/*
 * Receives the body of a finished request, which is null when the request failed.
 */
package com.lorberen.services;

public interface CallBackListener {
	 void callback(String  jResult);
}
