package com.sensetime.senseid.sdk.ocr;

/**
 * Task that releases the native library on the executor's own thread, after any tasks queued
 * before it.
 */
final class OcrLibraryExecutor$1
  implements Runnable
{
  final OcrLibraryExecutor executor;

  OcrLibraryExecutor$1(OcrLibraryExecutor paramOcrLibraryExecutor)
  {
    this.executor = paramOcrLibraryExecutor;
  }

  @Override
  public final void run()
  {
    // Release the native library and drop the reference
    this.executor.library.release();
    // Tasks queued after this one see a null library and must not call into it.
    this.executor.library = null;
  }
}
