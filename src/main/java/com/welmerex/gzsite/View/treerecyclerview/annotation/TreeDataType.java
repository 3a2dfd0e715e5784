/*
 * Annotation on types, kept at runtime so reflection can read it, holding an int value and a
 * class.
 */
package com.welmerex.gzsite.View.treerecyclerview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * describe：用于实现条目数据类型和该数据适配的Item类绑定
 */
@Target({ElementType.TYPE})
@Retention(value= RetentionPolicy.RUNTIME)
public @interface TreeDataType {

   // Defaults to -1 when no value is given.
   int value() default -1;

   //用于提示该数据属于哪个上级条目
   Class iClass() default Object.class;
}
