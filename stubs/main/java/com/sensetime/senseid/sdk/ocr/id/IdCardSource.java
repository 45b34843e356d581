package com.sensetime.senseid.sdk.ocr.id;

/**
 * Stand-in for the SenseTime OCR engine's image source type of an ID-card side. The stand-in
 * recognises nothing, so it names no source.
 */
public enum IdCardSource {
}
