/*
 * Static helpers for the public Downloads directory and for creating a ViewBinding by reflection.
 * The binding class is either passed directly or found as a type argument somewhere in a class's
 * superclass chain.
 */
package storage;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 存储路径（下载目录下的文件夹）和ViewBinding的反射创建。
 */
public final class DownloadPaths {
    private DownloadPaths() {
    }

    /**
     * 下载文件的根目录（外部存储的下载目录）
     */
    public static String getDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * 目录不存在时创建它（含上级目录）
     */
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
    }

    /**
     * 创建ViewBinding：type是Binding类本身，或以Binding为类型参数的类（如BaseActivity的子类）
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewBinding> T inflateBinding(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        Class<?> bindingClass = ViewBinding.class.isAssignableFrom(type) ? type : findBindingClass(type);
        try {
            // Generated binding classes carry a static inflate(LayoutInflater, ViewGroup,
            // boolean). The receiver is null because the method is static, and false leaves adding
            // the root view to the caller.
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (T) inflate.invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    private static Class<?> findBindingClass(Class<?> type) {
        // Walks up from type toward Object. Example: for MainActivity extends
        // BaseActivity<ActivityMainBinding>, the first generic superclass already carries the
        // binding class, and that class is returned.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                    // Only concrete class arguments count. A type variable such as T is skipped,
                    // so the search goes on to the next superclass.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg))
                        return (Class<?>) arg;
                }
            }
        }
        throw new IllegalArgumentException("No ViewBinding type argument in " + type.getName());
    }
}
