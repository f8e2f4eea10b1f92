/*
 * Builds three static lookup tables, each indexed by an enum constant's ordinal, that hold a small
 * case number for switch-style dispatch. The tables are filled once in the static initializer. Any
 * slot not assigned there stays 0, so code reading them must treat 0 as no case. Two of the tables
 * cover ECheckModeSP enums from different packages and number the same constant names differently.
 */
package br.com.priritix.tectoysallmodules;

import sunmi.paylib.adapter.bean.ECheckModeSP;
import sunmi.paylib.adapter.bean.EPedKeyTypeSP;

public abstract class EnumSwitchMaps2 {

   /**
    * Sized from EPedKeyTypeSP.values(), so every ordinal is a valid index. Key types receive 1 to
    * 11 in the order assigned below, so AES_TPK's slot holds 9.
    */
   public static final int[] $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP = new int[EPedKeyTypeSP.values().length];
   public static final int[] $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP;
   public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP;

   // Missing enum constants are skipped so the maps stay usable across library versions
   static {
      try {
         // A NoSuchFieldError from a constant absent at run time leaves only that slot at 0, and
         // later assignments still run.
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TAK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.AES_TAK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TDK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TAESK.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.AES_TCHDK.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TMK.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.AES_TMK.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TPK.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.AES_TPK.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.TLK.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$EPedKeyTypeSP[EPedKeyTypeSP.AES_TLK.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP = new int[ECheckModeSP.values().length];

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP[ECheckModeSP.KCV_NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP[ECheckModeSP.KCV_ENCRYPT_FIX_DATA.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         // In this table KCV_ENCRYPT_0 is case 3, while the calmeza table below gives the same
         // name case 5.
         $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP[ECheckModeSP.KCV_ENCRYPT_0.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$sunmi$paylib$adapter$bean$ECheckModeSP[ECheckModeSP.KCV_MAC_INPUT_DATA.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      // Fully qualified because the imported ECheckModeSP name already refers to the sunmi enum.
      // This table also lists KCV_SM4_ENCRYPT_0, which the sunmi table does not.
      $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP = new int[br.com.calmeza.ped.enums.ECheckModeSP.values().length];

      try {
         $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         // KCV_MAC_INPUT_DATA is case 2 here but case 4 in the sunmi table, so a number read from
         // one table must not be used to switch on the other enum.
         $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[br.com.calmeza.ped.enums.ECheckModeSP.KCV_MAC_INPUT_DATA.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[br.com.calmeza.ped.enums.ECheckModeSP.KCV_ENCRYPT_FIX_DATA.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[br.com.calmeza.ped.enums.ECheckModeSP.KCV_SM4_ENCRYPT_0.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[br.com.calmeza.ped.enums.ECheckModeSP.KCV_ENCRYPT_0.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

   }
}
