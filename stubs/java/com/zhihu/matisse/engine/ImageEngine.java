// Stand-in for Matisse: how the picker would load thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
