/*
 * Translates an integer result code into an EBaseReturnsSP constant through one static lookup,
 * with GENERIC_ERROR as the fallback for any value that matches no listed code.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.base.enums.EBaseReturnsSP;

public abstract class BaseErrorMapper {

   /**
    * Each nested test is reached only when every outer code differed, so a code can match at most
    * one branch and the order of tests doesn't change the result. Example: -2 fails the -100, -99,
    * -14, -12, -4, 1, -8, -7 and -6 tests and returns BASE_ERR_FILE_NO_EXIST, while 0 matches
    * nothing and returns GENERIC_ERROR.
    */
   public static EBaseReturnsSP fromCode(int code) {
      if(code != -100) {
         if(code != -99) {
            if(code != -14) {
               if(code != -12) {
                  if(code != -4) {
                     // 1 is the only positive code recognized here, and it maps to
                     // SERVICE_UNAVAILABLE rather than to a file error.
                     if(code != 1) {
                        if(code != -8) {
                           if(code != -7) {
                              if(code != -6) {
                                 if(code != -2) {
                                    if(code != -1) {
                                       return EBaseReturnsSP.GENERIC_ERROR;
                                    } else {
                                       return EBaseReturnsSP.BASE_ERR_FILE_SIG;
                                    }
                                 } else {
                                    return EBaseReturnsSP.BASE_ERR_FILE_NO_EXIST;
                                 }
                              } else {
                                 return EBaseReturnsSP.BASE_ERR_FILE_TYPE;
                              }
                           } else {
                              return EBaseReturnsSP.BASE_ERR_WRITE_FILE;
                           }
                        } else {
                           return EBaseReturnsSP.BASE_ERR_READ_FILE;
                        }
                     } else {
                        return EBaseReturnsSP.SERVICE_UNAVAILABLE;
                     }
                  } else {
                     return EBaseReturnsSP.BASE_ERR_COMM_TIME_OUT;
                  }
               } else {
                  return EBaseReturnsSP.INVALID_PARAMETER;
               }
            } else {
               return EBaseReturnsSP.BASE_ERR_FILE_TOO_BIG;
            }
         } else {
            return EBaseReturnsSP.BASE_ERR_GET_CFG;
         }
      } else {
         return EBaseReturnsSP.BASE_ERR_NOT_SUPPORT_CFG_KEY;
      }
   }
}
